package org.belsatec.materialcolorpalette;

public final class R {
	private R() {
	}

	public static final class color {
		private color() {
		}

		public static final int md_red_50 = 0x7f0601b9;

		public static final int md_red_100 = 0x7f0601b5;

		public static final int md_red_200 = 0x7f0601b6;

		public static final int md_red_300 = 0x7f0601b7;

		public static final int md_red_400 = 0x7f0601b8;

		public static final int md_red_500 = 0x7f0601ba;

		public static final int md_red_600 = 0x7f0601bb;

		public static final int md_red_700 = 0x7f0601bc;

		public static final int md_red_800 = 0x7f0601bd;

		public static final int md_red_900 = 0x7f0601be;

		public static final int md_red_A100 = 0x7f0601bf;

		public static final int md_red_A200 = 0x7f0601c0;

		public static final int md_red_A400 = 0x7f0601c1;

		public static final int md_red_A700 = 0x7f0601c2;

		public static final int md_pink_50 = 0x7f06019d;

		public static final int md_pink_100 = 0x7f060199;

		public static final int md_pink_200 = 0x7f06019a;

		public static final int md_pink_300 = 0x7f06019b;

		public static final int md_pink_400 = 0x7f06019c;

		public static final int md_pink_500 = 0x7f06019e;

		public static final int md_pink_600 = 0x7f06019f;

		public static final int md_pink_700 = 0x7f0601a0;

		public static final int md_pink_800 = 0x7f0601a1;

		public static final int md_pink_900 = 0x7f0601a2;

		public static final int md_pink_A100 = 0x7f0601a3;

		public static final int md_pink_A200 = 0x7f0601a4;

		public static final int md_pink_A400 = 0x7f0601a5;

		public static final int md_pink_A700 = 0x7f0601a6;

		public static final int md_purple_50 = 0x7f0601ab;

		public static final int md_purple_100 = 0x7f0601a7;

		public static final int md_purple_200 = 0x7f0601a8;

		public static final int md_purple_300 = 0x7f0601a9;

		public static final int md_purple_400 = 0x7f0601aa;

		public static final int md_purple_500 = 0x7f0601ac;

		public static final int md_purple_600 = 0x7f0601ad;

		public static final int md_purple_700 = 0x7f0601ae;

		public static final int md_purple_800 = 0x7f0601af;

		public static final int md_purple_900 = 0x7f0601b0;

		public static final int md_purple_A100 = 0x7f0601b1;

		public static final int md_purple_A200 = 0x7f0601b2;

		public static final int md_purple_A400 = 0x7f0601b3;

		public static final int md_purple_A700 = 0x7f0601b4;

		public static final int md_deep_purple_50 = 0x7f060131;

		public static final int md_deep_purple_100 = 0x7f06012d;

		public static final int md_deep_purple_200 = 0x7f06012e;

		public static final int md_deep_purple_300 = 0x7f06012f;

		public static final int md_deep_purple_400 = 0x7f060130;

		public static final int md_deep_purple_500 = 0x7f060132;

		public static final int md_deep_purple_600 = 0x7f060133;

		public static final int md_deep_purple_700 = 0x7f060134;

		public static final int md_deep_purple_800 = 0x7f060135;

		public static final int md_deep_purple_900 = 0x7f060136;

		public static final int md_deep_purple_A100 = 0x7f060137;

		public static final int md_deep_purple_A200 = 0x7f060138;

		public static final int md_deep_purple_A400 = 0x7f060139;

		public static final int md_deep_purple_A700 = 0x7f06013a;

		public static final int md_indigo_50 = 0x7f060157;

		public static final int md_indigo_100 = 0x7f060153;

		public static final int md_indigo_200 = 0x7f060154;

		public static final int md_indigo_300 = 0x7f060155;

		public static final int md_indigo_400 = 0x7f060156;

		public static final int md_indigo_500 = 0x7f060158;

		public static final int md_indigo_600 = 0x7f060159;

		public static final int md_indigo_700 = 0x7f06015a;

		public static final int md_indigo_800 = 0x7f06015b;

		public static final int md_indigo_900 = 0x7f06015c;

		public static final int md_indigo_A100 = 0x7f06015d;

		public static final int md_indigo_A200 = 0x7f06015e;

		public static final int md_indigo_A400 = 0x7f06015f;

		public static final int md_indigo_A700 = 0x7f060160;

		public static final int md_blue_50 = 0x7f0600f3;

		public static final int md_blue_100 = 0x7f0600ef;

		public static final int md_blue_200 = 0x7f0600f0;

		public static final int md_blue_300 = 0x7f0600f1;

		public static final int md_blue_400 = 0x7f0600f2;

		public static final int md_blue_500 = 0x7f0600f4;

		public static final int md_blue_600 = 0x7f0600f5;

		public static final int md_blue_700 = 0x7f0600f6;

		public static final int md_blue_800 = 0x7f0600f7;

		public static final int md_blue_900 = 0x7f0600f8;

		public static final int md_blue_A100 = 0x7f0600f9;

		public static final int md_blue_A200 = 0x7f0600fa;

		public static final int md_blue_A400 = 0x7f0600fb;

		public static final int md_blue_A700 = 0x7f0600fc;

		public static final int md_light_blue_50 = 0x7f060165;

		public static final int md_light_blue_100 = 0x7f060161;

		public static final int md_light_blue_200 = 0x7f060162;

		public static final int md_light_blue_300 = 0x7f060163;

		public static final int md_light_blue_400 = 0x7f060164;

		public static final int md_light_blue_500 = 0x7f060166;

		public static final int md_light_blue_600 = 0x7f060167;

		public static final int md_light_blue_700 = 0x7f060168;

		public static final int md_light_blue_800 = 0x7f060169;

		public static final int md_light_blue_900 = 0x7f06016a;

		public static final int md_light_blue_A100 = 0x7f06016b;

		public static final int md_light_blue_A200 = 0x7f06016c;

		public static final int md_light_blue_A400 = 0x7f06016d;

		public static final int md_light_blue_A700 = 0x7f06016e;

		public static final int md_cyan_50 = 0x7f060115;

		public static final int md_cyan_100 = 0x7f060111;

		public static final int md_cyan_200 = 0x7f060112;

		public static final int md_cyan_300 = 0x7f060113;

		public static final int md_cyan_400 = 0x7f060114;

		public static final int md_cyan_500 = 0x7f060116;

		public static final int md_cyan_600 = 0x7f060117;

		public static final int md_cyan_700 = 0x7f060118;

		public static final int md_cyan_800 = 0x7f060119;

		public static final int md_cyan_900 = 0x7f06011a;

		public static final int md_cyan_A100 = 0x7f06011b;

		public static final int md_cyan_A200 = 0x7f06011c;

		public static final int md_cyan_A400 = 0x7f06011d;

		public static final int md_cyan_A700 = 0x7f06011e;

		public static final int md_teal_50 = 0x7f0601c7;

		public static final int md_teal_100 = 0x7f0601c3;

		public static final int md_teal_200 = 0x7f0601c4;

		public static final int md_teal_300 = 0x7f0601c5;

		public static final int md_teal_400 = 0x7f0601c6;

		public static final int md_teal_500 = 0x7f0601c8;

		public static final int md_teal_600 = 0x7f0601c9;

		public static final int md_teal_700 = 0x7f0601ca;

		public static final int md_teal_800 = 0x7f0601cb;

		public static final int md_teal_900 = 0x7f0601cc;

		public static final int md_teal_A100 = 0x7f0601cd;

		public static final int md_teal_A200 = 0x7f0601ce;

		public static final int md_teal_A400 = 0x7f0601cf;

		public static final int md_teal_A700 = 0x7f0601d0;

		public static final int md_green_50 = 0x7f06013f;

		public static final int md_green_100 = 0x7f06013b;

		public static final int md_green_200 = 0x7f06013c;

		public static final int md_green_300 = 0x7f06013d;

		public static final int md_green_400 = 0x7f06013e;

		public static final int md_green_500 = 0x7f060140;

		public static final int md_green_600 = 0x7f060141;

		public static final int md_green_700 = 0x7f060142;

		public static final int md_green_800 = 0x7f060143;

		public static final int md_green_900 = 0x7f060144;

		public static final int md_green_A100 = 0x7f060145;

		public static final int md_green_A200 = 0x7f060146;

		public static final int md_green_A400 = 0x7f060147;

		public static final int md_green_A700 = 0x7f060148;

		public static final int md_light_green_50 = 0x7f060173;

		public static final int md_light_green_100 = 0x7f06016f;

		public static final int md_light_green_200 = 0x7f060170;

		public static final int md_light_green_300 = 0x7f060171;

		public static final int md_light_green_400 = 0x7f060172;

		public static final int md_light_green_500 = 0x7f060174;

		public static final int md_light_green_600 = 0x7f060175;

		public static final int md_light_green_700 = 0x7f060176;

		public static final int md_light_green_800 = 0x7f060177;

		public static final int md_light_green_900 = 0x7f060178;

		public static final int md_light_green_A100 = 0x7f060179;

		public static final int md_light_green_A200 = 0x7f06017a;

		public static final int md_light_green_A400 = 0x7f06017b;

		public static final int md_light_green_A700 = 0x7f06017c;

		public static final int md_lime_50 = 0x7f060181;

		public static final int md_lime_100 = 0x7f06017d;

		public static final int md_lime_200 = 0x7f06017e;

		public static final int md_lime_300 = 0x7f06017f;

		public static final int md_lime_400 = 0x7f060180;

		public static final int md_lime_500 = 0x7f060182;

		public static final int md_lime_600 = 0x7f060183;

		public static final int md_lime_700 = 0x7f060184;

		public static final int md_lime_800 = 0x7f060185;

		public static final int md_lime_900 = 0x7f060186;

		public static final int md_lime_A100 = 0x7f060187;

		public static final int md_lime_A200 = 0x7f060188;

		public static final int md_lime_A400 = 0x7f060189;

		public static final int md_lime_A700 = 0x7f06018a;

		public static final int md_yellow_50 = 0x7f0601d6;

		public static final int md_yellow_100 = 0x7f0601d2;

		public static final int md_yellow_200 = 0x7f0601d3;

		public static final int md_yellow_300 = 0x7f0601d4;

		public static final int md_yellow_400 = 0x7f0601d5;

		public static final int md_yellow_500 = 0x7f0601d7;

		public static final int md_yellow_600 = 0x7f0601d8;

		public static final int md_yellow_700 = 0x7f0601d9;

		public static final int md_yellow_800 = 0x7f0601da;

		public static final int md_yellow_900 = 0x7f0601db;

		public static final int md_yellow_A100 = 0x7f0601dc;

		public static final int md_yellow_A200 = 0x7f0601dd;

		public static final int md_yellow_A400 = 0x7f0601de;

		public static final int md_yellow_A700 = 0x7f0601df;

		public static final int md_amber_50 = 0x7f0600e4;

		public static final int md_amber_100 = 0x7f0600e0;

		public static final int md_amber_200 = 0x7f0600e1;

		public static final int md_amber_300 = 0x7f0600e2;

		public static final int md_amber_400 = 0x7f0600e3;

		public static final int md_amber_500 = 0x7f0600e5;

		public static final int md_amber_600 = 0x7f0600e6;

		public static final int md_amber_700 = 0x7f0600e7;

		public static final int md_amber_800 = 0x7f0600e8;

		public static final int md_amber_900 = 0x7f0600e9;

		public static final int md_amber_A100 = 0x7f0600ea;

		public static final int md_amber_A200 = 0x7f0600eb;

		public static final int md_amber_A400 = 0x7f0600ec;

		public static final int md_amber_A700 = 0x7f0600ed;

		public static final int md_orange_50 = 0x7f06018f;

		public static final int md_orange_100 = 0x7f06018b;

		public static final int md_orange_200 = 0x7f06018c;

		public static final int md_orange_300 = 0x7f06018d;

		public static final int md_orange_400 = 0x7f06018e;

		public static final int md_orange_500 = 0x7f060190;

		public static final int md_orange_600 = 0x7f060191;

		public static final int md_orange_700 = 0x7f060192;

		public static final int md_orange_800 = 0x7f060193;

		public static final int md_orange_900 = 0x7f060194;

		public static final int md_orange_A100 = 0x7f060195;

		public static final int md_orange_A200 = 0x7f060196;

		public static final int md_orange_A400 = 0x7f060197;

		public static final int md_orange_A700 = 0x7f060198;

		public static final int md_deep_orange_50 = 0x7f060123;

		public static final int md_deep_orange_100 = 0x7f06011f;

		public static final int md_deep_orange_200 = 0x7f060120;

		public static final int md_deep_orange_300 = 0x7f060121;

		public static final int md_deep_orange_400 = 0x7f060122;

		public static final int md_deep_orange_500 = 0x7f060124;

		public static final int md_deep_orange_600 = 0x7f060125;

		public static final int md_deep_orange_700 = 0x7f060126;

		public static final int md_deep_orange_800 = 0x7f060127;

		public static final int md_deep_orange_900 = 0x7f060128;

		public static final int md_deep_orange_A100 = 0x7f060129;

		public static final int md_deep_orange_A200 = 0x7f06012a;

		public static final int md_deep_orange_A400 = 0x7f06012b;

		public static final int md_deep_orange_A700 = 0x7f06012c;

		public static final int md_brown_50 = 0x7f06010b;

		public static final int md_brown_100 = 0x7f060107;

		public static final int md_brown_200 = 0x7f060108;

		public static final int md_brown_300 = 0x7f060109;

		public static final int md_brown_400 = 0x7f06010a;

		public static final int md_brown_500 = 0x7f06010c;

		public static final int md_brown_600 = 0x7f06010d;

		public static final int md_brown_700 = 0x7f06010e;

		public static final int md_brown_800 = 0x7f06010f;

		public static final int md_brown_900 = 0x7f060110;

		public static final int md_grey_50 = 0x7f06014d;

		public static final int md_grey_100 = 0x7f060149;

		public static final int md_grey_200 = 0x7f06014a;

		public static final int md_grey_300 = 0x7f06014b;

		public static final int md_grey_400 = 0x7f06014c;

		public static final int md_grey_500 = 0x7f06014e;

		public static final int md_grey_600 = 0x7f06014f;

		public static final int md_grey_700 = 0x7f060150;

		public static final int md_grey_800 = 0x7f060151;

		public static final int md_grey_900 = 0x7f060152;

		public static final int md_blue_grey_50 = 0x7f060101;

		public static final int md_blue_grey_100 = 0x7f0600fd;

		public static final int md_blue_grey_200 = 0x7f0600fe;

		public static final int md_blue_grey_300 = 0x7f0600ff;

		public static final int md_blue_grey_400 = 0x7f060100;

		public static final int md_blue_grey_500 = 0x7f060102;

		public static final int md_blue_grey_600 = 0x7f060103;

		public static final int md_blue_grey_700 = 0x7f060104;

		public static final int md_blue_grey_800 = 0x7f060105;

		public static final int md_blue_grey_900 = 0x7f060106;

		public static final int md_black = 0x7f0600ee;

		public static final int md_white = 0x7f0601d1;
	}
}
