package com.google.firebase.firebase_common;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 2130968915;

    public static final int fontProviderAuthority = 2130968917;

    public static final int fontProviderCerts = 2130968918;

    public static final int fontProviderFetchStrategy = 2130968919;

    public static final int fontProviderFetchTimeout = 2130968920;

    public static final int fontProviderPackage = 2130968921;

    public static final int fontProviderQuery = 2130968922;

    public static final int fontStyle = 2130968924;

    public static final int fontWeight = 2130968926;
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131099842;

    public static final int notification_icon_bg_color = 2131099843;

    public static final int notification_material_background_media_default_color = 2131099844;

    public static final int primary_text_default_material_dark = 2131099851;

    public static final int ripple_material_light = 2131099860;

    public static final int secondary_text_default_material_dark = 2131099863;

    public static final int secondary_text_default_material_light = 2131099864;
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165278;

    public static final int compat_button_inset_vertical_material = 2131165279;

    public static final int compat_button_padding_horizontal_material = 2131165280;

    public static final int compat_button_padding_vertical_material = 2131165281;

    public static final int compat_control_corner_material = 2131165282;

    public static final int notification_action_icon_size = 2131165407;

    public static final int notification_action_text_size = 2131165408;

    public static final int notification_big_circle_margin = 2131165409;

    public static final int notification_content_margin_start = 2131165410;

    public static final int notification_large_icon_height = 2131165411;

    public static final int notification_large_icon_width = 2131165412;

    public static final int notification_main_column_padding_top = 2131165413;

    public static final int notification_media_narrow_margin = 2131165414;

    public static final int notification_right_icon_size = 2131165415;

    public static final int notification_right_side_padding_top = 2131165416;

    public static final int notification_small_icon_background_padding = 2131165417;

    public static final int notification_small_icon_size_as_large = 2131165418;

    public static final int notification_subtext_size = 2131165419;

    public static final int notification_top_pad = 2131165420;

    public static final int notification_top_pad_large_text = 2131165421;
  }

  public static final class drawable {
    public static final int notification_action_background = 2131231059;

    public static final int notification_bg = 2131231060;

    public static final int notification_bg_low = 2131231061;

    public static final int notification_bg_low_normal = 2131231062;

    public static final int notification_bg_low_pressed = 2131231063;

    public static final int notification_bg_normal = 2131231064;

    public static final int notification_bg_normal_pressed = 2131231065;

    public static final int notification_icon_background = 2131231067;

    public static final int notification_template_icon_bg = 2131231069;

    public static final int notification_template_icon_low_bg = 2131231070;

    public static final int notification_tile_bg = 2131231071;

    public static final int notify_panel_notification_icon_bg = 2131231075;
  }

  public static final class id {
    public static final int action0 = 2131296322;

    public static final int action_container = 2131296334;

    public static final int action_divider = 2131296336;

    public static final int action_image = 2131296337;

    public static final int action_text = 2131296345;

    public static final int actions = 2131296346;

    public static final int async = 2131296376;

    public static final int blocking = 2131296398;

    public static final int cancel_action = 2131296476;

    public static final int chronometer = 2131296512;

    public static final int end_padder = 2131296638;

    public static final int forever = 2131296680;

    public static final int icon = 2131296721;

    public static final int icon_group = 2131296722;

    public static final int info = 2131296770;

    public static final int italic = 2131296779;

    public static final int line1 = 2131296915;

    public static final int line3 = 2131296916;

    public static final int media_actions = 2131297000;

    public static final int normal = 2131297062;

    public static final int notification_background = 2131297064;

    public static final int notification_main_column = 2131297065;

    public static final int notification_main_column_container = 2131297066;

    public static final int right_icon = 2131297213;

    public static final int right_side = 2131297214;

    public static final int status_bar_latest_event_content = 2131297355;

    public static final int text = 2131297399;

    public static final int text2 = 2131297401;

    public static final int time = 2131297431;

    public static final int title = 2131297433;
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 2131361798;

    public static final int google_play_services_version = 2131361802;

    public static final int status_bar_notification_info_maxnum = 2131361811;
  }

  public static final class layout {
    public static final int notification_action = 2131493175;

    public static final int notification_action_tombstone = 2131493176;

    public static final int notification_media_action = 2131493177;

    public static final int notification_media_cancel_action = 2131493178;

    public static final int notification_template_big_media = 2131493179;

    public static final int notification_template_big_media_custom = 2131493180;

    public static final int notification_template_big_media_narrow = 2131493181;

    public static final int notification_template_big_media_narrow_custom = 2131493182;

    public static final int notification_template_custom_big = 2131493183;

    public static final int notification_template_icon_group = 2131493184;

    public static final int notification_template_lines_media = 2131493185;

    public static final int notification_template_media = 2131493186;

    public static final int notification_template_media_custom = 2131493187;

    public static final int notification_template_part_chronometer = 2131493188;

    public static final int notification_template_part_time = 2131493189;
  }

  public static final class string {
    public static final int common_google_play_services_unknown_issue = 2131755147;

    public static final int status_bar_notification_info_overflow = 2131755393;
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131820842;

    public static final int TextAppearance_Compat_Notification_Info = 2131820843;

    public static final int TextAppearance_Compat_Notification_Info_Media = 2131820844;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131820845;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820846;

    public static final int TextAppearance_Compat_Notification_Media = 2131820847;

    public static final int TextAppearance_Compat_Notification_Time = 2131820848;

    public static final int TextAppearance_Compat_Notification_Time_Media = 2131820849;

    public static final int TextAppearance_Compat_Notification_Title = 2131820850;

    public static final int TextAppearance_Compat_Notification_Title_Media = 2131820851;

    public static final int Widget_Compat_NotificationActionContainer = 2131821032;

    public static final int Widget_Compat_NotificationActionText = 2131821033;
  }

  public static final class styleable {
    public static final int[] FontFamily = {
      2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130968915, 2130968924, 2130968925,
      2130968926, 2130969414
    };

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int FontFamily_fontProviderSystemFontFamily = 6;
  }
}
