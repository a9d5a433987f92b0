package com.example.athree_Location;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int icon = 2131165385;

        private drawable() {
        }
    }

    public static final class layout {
        public static int layout = 2131427414;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558409;
        public static int ic_launcher_round = 2131558410;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int beep = 2131623936;
        public static int beeper = 2131623937;
        public static int beeper_short = 2131623938;
        public static int realm_properties = 2131623976;
        public static int slient = 2131623977;
        public static int zip = 2131623979;

        private raw() {
        }
    }

    public static final class string {
        public static int A_detected = 2131689472;
        public static int Acceleration_sensor = 2131689473;
        public static int Average_decoding_time = 2131689474;
        public static int Card_reader_mode = 2131689475;
        public static int Check_card_failure = 2131689476;
        public static int Command_sent_successfully = 2131689477;
        public static int Continuous_read = 2131689478;
        public static int Continuous_writing = 2131689479;
        public static int Count_of_times = 2131689480;
        public static int Current_time = 2131689481;
        public static int Current_voltage = 2131689482;
        public static int Decode_single_time = 2131689483;
        public static int Discharging = 2131689484;
        public static int Enter_password = 2131689485;
        public static int Failed_to_read_M_card = 2131689486;
        public static int Failed_to_read_card = 2131689487;
        public static int Failure_rate = 2131689488;
        public static int GPS_status = 2131689489;
        public static int Hand_card_slot = 2131689490;
        public static int Height = 2131689491;
        public static int Latitude = 2131689492;
        public static int Locating = 2131689493;
        public static int Longitude = 2131689494;
        public static int Loosen_the_play = 2131689495;
        public static int M1 = 2131689496;
        public static int M2 = 2131689497;
        public static int M_detected = 2131689498;
        public static int NFC = 2131689499;
        public static int NFC_card_read = 2131689500;
        public static int NFC_simulation_card = 2131689501;
        public static int NFC_write_card = 2131689502;
        public static int No_Bluetooth_printer_found = 2131689503;
        public static int No_card = 2131689504;
        public static int Number_of_barcodes = 2131689505;
        public static int Number_of_failures = 2131689506;
        public static int Number_of_failures2 = 2131689507;
        public static int Number_of_successes = 2131689508;
        public static int Number_scan = 2131689509;
        public static int Number_scanning = 2131689510;
        public static int Number_successful = 2131689511;
        public static int Password_at_least = 2131689512;
        public static int Perform_interval = 2131689513;
        public static int Ping_fails = 2131689514;
        public static int Ping_successful_return_data_is = 2131689515;
        public static int Ping_times = 2131689516;
        public static int Playing = 2131689517;
        public static int Please_enter_a_valid_value = 2131689518;
        public static int Please_enter_the_valid_number = 2131689519;
        public static int Please_fill_in_16_numbers = 2131689520;
        public static int Please_fill_in_less = 2131689521;
        public static int Please_turn_on_the_GPS = 2131689522;
        public static int Positioning_success = 2131689523;
        public static int Press_and__hold_record = 2131689524;
        public static int Print_interval = 2131689525;
        public static int Print_times = 2131689526;
        public static int Range_sensor = 2131689527;
        public static int Range_sensor2 = 2131689528;
        public static int Read_failure = 2131689529;
        public static int Read_the_nfc = 2131689530;
        public static int SCAN = 2131689531;
        public static int Scan_fail = 2131689532;
        public static int Scan_failed = 2131689533;
        public static int Scan_success = 2131689534;
        public static int Scan_times = 2131689535;
        public static int Scanning_results = 2131689536;
        public static int Scanning_to_cancel = 2131689537;
        public static int Send_failure = 2131689538;
        public static int Sent_successfully = 2131689539;
        public static int Shut_down = 2131689540;
        public static int Simulation_card = 2131689541;
        public static int Simulation_card_no = 2131689542;
        public static int Success_rate = 2131689543;
        public static int Taking_pictures = 2131689544;
        public static int The_device_does_not_support_Bluetooth = 2131689545;
        public static int The_recording_time = 2131689546;
        public static int The_right_to_scan = 2131689547;
        public static int The_slot2 = 2131689548;
        public static int The_slot3 = 2131689549;
        public static int The_text = 2131689550;
        public static int The_time_interval = 2131689551;
        public static int The_volume_and = 2131689552;
        public static int The_volume_reduction = 2131689553;
        public static int To_locate = 2131689554;
        public static int WIFI_as_been_connected = 2131689555;
        public static int WIFI_state = 2131689556;
        public static int WiFi_is_not_on = 2131689557;
        public static int WiFi_signal_strength_changes = 2131689558;
        public static int Wifi_disconnect = 2131689559;
        public static int Wifi_has_been_opened = 2131689560;
        public static int Wifi_has_been_shut_down = 2131689561;
        public static int Write_block = 2131689562;
        public static int Write_data = 2131689563;
        public static int Write_failed = 2131689564;
        public static int Write_failed2 = 2131689565;
        public static int Write_successful = 2131689566;
        public static int Write_successfully = 2131689567;
        public static int X_direction = 2131689568;
        public static int Y_direction = 2131689569;
        public static int Z_direction = 2131689570;
        public static int action_settings = 2131689598;
        public static int activity_into = 2131689599;
        public static int aiddescription = 2131689600;
        public static int app_name = 2131689602;
        public static int automatic_15693 = 2131689604;
        public static int away_from = 2131689605;
        public static int battery_is_full = 2131689606;
        public static int biometricprompt_finger_add = 2131689607;
        public static int biometricprompt_finger_add_confirm = 2131689608;
        public static int biometricprompt_finger_hw_unavailable = 2131689609;
        public static int block = 2131689610;
        public static int bluetooth_test = 2131689611;
        public static int cancel = 2131689619;
        public static int card_serial = 2131689620;
        public static int click_to_verify_fingerprint = 2131689621;
        public static int close_card_reader = 2131689622;
        public static int command = 2131689623;
        public static int connection = 2131689624;
        public static int continuous = 2131689625;
        public static int current_power = 2131689626;
        public static int detected = 2131689941;
        public static int error_code = 2131689942;
        public static int fingerprint_cancel = 2131689952;
        public static int fingerprint_recognition = 2131689953;
        public static int fingerprint_usepwd = 2131689954;
        public static int fingerprint_verification_ok = 2131689955;
        public static int font_oem1 = 2131689956;
        public static int font_oem2 = 2131689957;
        public static int font_oem3 = 2131689958;
        public static int hello_world = 2131689959;
        public static int id_card = 2131689960;
        public static int info_main_about = 2131689962;
        public static int info_main_copied = 2131689963;
        public static int info_nfc_disabled = 2131689964;
        public static int info_nfc_error = 2131689965;
        public static int info_nfc_nocard = 2131689966;
        public static int info_nfc_notsupport = 2131689967;
        public static int info_nfc_unknown = 2131689968;
        public static int key_test = 2131689969;
        public static int left_scanning = 2131689970;
        public static int normal_15693 = 2131689971;
        public static int open = 2131689972;
        public static int password_not_found = 2131689973;
        public static int photos_success = 2131689974;
        public static int power_monitoring = 2131689975;
        public static int proximity = 2131689976;
        public static int psamtext1 = 2131689977;
        public static int psamtext2 = 2131689978;
        public static int psamtext3 = 2131689979;
        public static int psamtext4 = 2131689980;
        public static int psamtext5 = 2131689981;
        public static int psamtext6 = 2131689982;
        public static int psamtext7 = 2131689983;
        public static int read = 2131689984;
        public static int read_fail = 2131689985;
        public static int read_successfully = 2131689986;
        public static int scan = 2131689987;
        public static int scanning = 2131689988;
        public static int send_instruction = 2131689990;
        public static int sent_successfully = 2131689991;
        public static int servicedesc = 2131689992;
        public static int shortcuts = 2131689993;
        public static int slot = 2131689994;
        public static int spec_app_beijing = 2131689995;
        public static int spec_app_changantong = 2131689996;
        public static int spec_app_cityunion = 2131689997;
        public static int spec_app_credit = 2131689998;
        public static int spec_app_debit = 2131689999;
        public static int spec_app_octopus_hk = 2131690000;
        public static int spec_app_qcredit = 2131690001;
        public static int spec_app_quickpass = 2131690002;
        public static int spec_app_shanghai = 2131690003;
        public static int spec_app_shenzhentong = 2131690004;
        public static int spec_app_tunion_ec = 2131690005;
        public static int spec_app_tunion_ep = 2131690006;
        public static int spec_app_unknown = 2131690007;
        public static int spec_app_wuhantong = 2131690008;
        public static int spec_cur_cny = 2131690009;
        public static int spec_cur_hkd = 2131690010;
        public static int spec_cur_unknown = 2131690011;
        public static int spec_cur_usd = 2131690012;
        public static int spec_prop_access = 2131690013;
        public static int spec_prop_balance = 2131690014;
        public static int spec_prop_count = 2131690015;
        public static int spec_prop_currency = 2131690016;
        public static int spec_prop_date = 2131690017;
        public static int spec_prop_dlimit = 2131690018;
        public static int spec_prop_ecash = 2131690019;
        public static int spec_prop_exception = 2131690020;
        public static int spec_prop_id = 2131690021;
        public static int spec_prop_olimit = 2131690022;
        public static int spec_prop_param = 2131690023;
        public static int spec_prop_serial = 2131690024;
        public static int spec_prop_tlimit = 2131690025;
        public static int spec_prop_translog = 2131690026;
        public static int spec_prop_version = 2131690027;
        public static int spec_zip_unknown = 2131690028;
        public static int start = 2131690029;
        public static int stop = 2131690031;
        public static int switch2 = 2131690033;
        public static int the_card_at_the_NFC_antenna_behind_the_device = 2131690034;
        public static int the_network_is_disconnected = 2131690035;
        public static int tip1 = 2131690036;
        public static int tips2 = 2131690037;
        public static int title_activity_battery = 2131690038;
        public static int title_activity_bluetooth_test = 2131690039;
        public static int title_activity_camera = 2131690040;
        public static int title_activity_camera_test = 2131690041;
        public static int title_activity_cameratest = 2131690042;
        public static int title_activity_gps = 2131690043;
        public static int title_activity_idcard = 2131690044;
        public static int title_activity_keyboard = 2131690045;
        public static int title_activity_network = 2131690046;
        public static int title_activity_pax1143 = 2131690047;
        public static int title_activity_pax1143__cpu = 2131690048;
        public static int title_activity_pax1143_a__au = 2131690049;
        public static int title_activity_pax1143_a_con = 2131690050;
        public static int title_activity_pax1444_b = 2131690051;
        public static int title_activity_pax15693 = 2131690052;
        public static int title_activity_pax15693_au = 2131690053;
        public static int title_activity_pax_15693 = 2131690054;
        public static int title_activity_ping = 2131690055;
        public static int title_activity_psam = 2131690056;
        public static int title_activity_qr_code = 2131690057;
        public static int title_activity_reboot = 2131690058;
        public static int title_activity_record = 2131690059;
        public static int title_activity_scanner = 2131690060;
        public static int title_activity_scanner_camear = 2131690061;
        public static int title_activity_sdfdf = 2131690062;
        public static int title_activity_sensor = 2131690063;
        public static int title_activity_sim = 2131690064;
        public static int title_activity_uhf = 2131690065;
        public static int total_number = 2131690066;
        public static int volume_set = 2131690071;
        public static int write = 2131690072;
        public static int write_fail = 2131690073;
        public static int write_sucess = 2131690074;

        private string() {
        }
    }
}
