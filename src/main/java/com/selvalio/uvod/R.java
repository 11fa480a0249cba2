package com.selvalio.uvod;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int dp_0 = 0x7f07009c;

    public static final int dp_0_1 = 0x7f07009d;

    public static final int dp_1 = 0x7f07009e;

    public static final int dp_10 = 0x7f07009f;

    public static final int dp_100 = 0x7f0700a0;

    public static final int dp_1002 = 0x7f0700a1;

    public static final int dp_104 = 0x7f0700a2;

    public static final int dp_107 = 0x7f0700a3;

    public static final int dp_108 = 0x7f0700a4;

    public static final int dp_11 = 0x7f0700a5;

    public static final int dp_110 = 0x7f0700a6;

    public static final int dp_112 = 0x7f0700a7;

    public static final int dp_114 = 0x7f0700a8;

    public static final int dp_116 = 0x7f0700a9;

    public static final int dp_12 = 0x7f0700aa;

    public static final int dp_120 = 0x7f0700ab;

    public static final int dp_1200 = 0x7f0700ac;

    public static final int dp_128 = 0x7f0700ad;

    public static final int dp_1280 = 0x7f0700ae;

    public static final int dp_13 = 0x7f0700af;

    public static final int dp_130 = 0x7f0700b0;

    public static final int dp_132 = 0x7f0700b1;

    public static final int dp_1348 = 0x7f0700b2;

    public static final int dp_136 = 0x7f0700b3;

    public static final int dp_138 = 0x7f0700b4;

    public static final int dp_14 = 0x7f0700b5;

    public static final int dp_140 = 0x7f0700b6;

    public static final int dp_142 = 0x7f0700b7;

    public static final int dp_144 = 0x7f0700b8;

    public static final int dp_146 = 0x7f0700b9;

    public static final int dp_148 = 0x7f0700ba;

    public static final int dp_15 = 0x7f0700bb;

    public static final int dp_150 = 0x7f0700bc;

    public static final int dp_152 = 0x7f0700bd;

    public static final int dp_154 = 0x7f0700be;

    public static final int dp_16 = 0x7f0700bf;

    public static final int dp_160 = 0x7f0700c0;

    public static final int dp_164 = 0x7f0700c1;

    public static final int dp_168 = 0x7f0700c2;

    public static final int dp_17 = 0x7f0700c3;

    public static final int dp_170 = 0x7f0700c4;

    public static final int dp_174 = 0x7f0700c5;

    public static final int dp_176 = 0x7f0700c6;

    public static final int dp_18 = 0x7f0700c7;

    public static final int dp_180 = 0x7f0700c8;

    public static final int dp_182 = 0x7f0700c9;

    public static final int dp_187 = 0x7f0700ca;

    public static final int dp_188 = 0x7f0700cb;

    public static final int dp_190 = 0x7f0700cc;

    public static final int dp_192 = 0x7f0700cd;

    public static final int dp_194 = 0x7f0700ce;

    public static final int dp_199 = 0x7f0700cf;

    public static final int dp_2 = 0x7f0700d0;

    public static final int dp_20 = 0x7f0700d1;

    public static final int dp_200 = 0x7f0700d2;

    public static final int dp_204 = 0x7f0700d3;

    public static final int dp_205 = 0x7f0700d4;

    public static final int dp_207 = 0x7f0700d5;

    public static final int dp_208 = 0x7f0700d6;

    public static final int dp_209 = 0x7f0700d7;

    public static final int dp_21 = 0x7f0700d8;

    public static final int dp_210 = 0x7f0700d9;

    public static final int dp_213 = 0x7f0700da;

    public static final int dp_214 = 0x7f0700db;

    public static final int dp_216 = 0x7f0700dc;

    public static final int dp_218 = 0x7f0700dd;

    public static final int dp_22 = 0x7f0700de;

    public static final int dp_220 = 0x7f0700df;

    public static final int dp_222 = 0x7f0700e0;

    public static final int dp_224 = 0x7f0700e1;

    public static final int dp_230 = 0x7f0700e2;

    public static final int dp_235 = 0x7f0700e3;

    public static final int dp_236 = 0x7f0700e4;

    public static final int dp_24 = 0x7f0700e5;

    public static final int dp_240 = 0x7f0700e6;

    public static final int dp_244 = 0x7f0700e7;

    public static final int dp_246 = 0x7f0700e8;

    public static final int dp_248 = 0x7f0700e9;

    public static final int dp_25 = 0x7f0700ea;

    public static final int dp_252 = 0x7f0700eb;

    public static final int dp_26 = 0x7f0700ec;

    public static final int dp_260 = 0x7f0700ed;

    public static final int dp_262 = 0x7f0700ee;

    public static final int dp_264 = 0x7f0700ef;

    public static final int dp_267 = 0x7f0700f0;

    public static final int dp_268 = 0x7f0700f1;

    public static final int dp_27 = 0x7f0700f2;

    public static final int dp_270 = 0x7f0700f3;

    public static final int dp_275 = 0x7f0700f4;

    public static final int dp_28 = 0x7f0700f5;

    public static final int dp_280 = 0x7f0700f6;

    public static final int dp_283 = 0x7f0700f7;

    public static final int dp_284 = 0x7f0700f8;

    public static final int dp_285 = 0x7f0700f9;

    public static final int dp_286 = 0x7f0700fa;

    public static final int dp_290 = 0x7f0700fb;

    public static final int dp_295 = 0x7f0700fc;

    public static final int dp_296 = 0x7f0700fd;

    public static final int dp_297 = 0x7f0700fe;

    public static final int dp_298 = 0x7f0700ff;

    public static final int dp_3 = 0x7f070100;

    public static final int dp_30 = 0x7f070101;

    public static final int dp_300 = 0x7f070102;

    public static final int dp_301 = 0x7f070103;

    public static final int dp_304 = 0x7f070104;

    public static final int dp_31 = 0x7f070105;

    public static final int dp_310 = 0x7f070106;

    public static final int dp_311 = 0x7f070107;

    public static final int dp_312 = 0x7f070108;

    public static final int dp_315 = 0x7f070109;

    public static final int dp_316 = 0x7f07010a;

    public static final int dp_32 = 0x7f07010b;

    public static final int dp_320 = 0x7f07010c;

    public static final int dp_328 = 0x7f07010d;

    public static final int dp_338 = 0x7f07010e;

    public static final int dp_34 = 0x7f07010f;

    public static final int dp_342 = 0x7f070110;

    public static final int dp_35 = 0x7f070111;

    public static final int dp_350 = 0x7f070112;

    public static final int dp_354 = 0x7f070113;

    public static final int dp_356 = 0x7f070114;

    public static final int dp_36 = 0x7f070115;

    public static final int dp_360 = 0x7f070116;

    public static final int dp_364 = 0x7f070117;

    public static final int dp_368 = 0x7f070118;

    public static final int dp_37 = 0x7f070119;

    public static final int dp_370 = 0x7f07011a;

    public static final int dp_38 = 0x7f07011b;

    public static final int dp_380 = 0x7f07011c;

    public static final int dp_382 = 0x7f07011d;

    public static final int dp_390 = 0x7f07011e;

    public static final int dp_4 = 0x7f07011f;

    public static final int dp_40 = 0x7f070120;

    public static final int dp_400 = 0x7f070121;

    public static final int dp_412 = 0x7f070122;

    public static final int dp_416 = 0x7f070123;

    public static final int dp_418 = 0x7f070124;

    public static final int dp_42 = 0x7f070125;

    public static final int dp_420 = 0x7f070126;

    public static final int dp_428 = 0x7f070127;

    public static final int dp_429 = 0x7f070128;

    public static final int dp_430 = 0x7f070129;

    public static final int dp_432 = 0x7f07012a;

    public static final int dp_44 = 0x7f07012b;

    public static final int dp_440 = 0x7f07012c;

    public static final int dp_45 = 0x7f07012d;

    public static final int dp_456 = 0x7f07012e;

    public static final int dp_46 = 0x7f07012f;

    public static final int dp_468 = 0x7f070130;

    public static final int dp_470 = 0x7f070131;

    public static final int dp_475 = 0x7f070132;

    public static final int dp_478 = 0x7f070133;

    public static final int dp_48 = 0x7f070134;

    public static final int dp_480 = 0x7f070135;

    public static final int dp_488 = 0x7f070136;

    public static final int dp_49 = 0x7f070137;

    public static final int dp_5 = 0x7f070138;

    public static final int dp_50 = 0x7f070139;

    public static final int dp_500 = 0x7f07013a;

    public static final int dp_508 = 0x7f07013b;

    public static final int dp_510 = 0x7f07013c;

    public static final int dp_514 = 0x7f07013d;

    public static final int dp_52 = 0x7f07013e;

    public static final int dp_525 = 0x7f07013f;

    public static final int dp_538 = 0x7f070140;

    public static final int dp_54 = 0x7f070141;

    public static final int dp_540 = 0x7f070142;

    public static final int dp_55 = 0x7f070143;

    public static final int dp_558 = 0x7f070144;

    public static final int dp_56 = 0x7f070145;

    public static final int dp_562 = 0x7f070146;

    public static final int dp_568 = 0x7f070147;

    public static final int dp_573 = 0x7f070148;

    public static final int dp_58 = 0x7f070149;

    public static final int dp_6 = 0x7f07014a;

    public static final int dp_60 = 0x7f07014b;

    public static final int dp_600 = 0x7f07014c;

    public static final int dp_610 = 0x7f07014d;

    public static final int dp_62 = 0x7f07014e;

    public static final int dp_622 = 0x7f07014f;

    public static final int dp_630 = 0x7f070150;

    public static final int dp_632 = 0x7f070151;

    public static final int dp_64 = 0x7f070152;

    public static final int dp_640 = 0x7f070153;

    public static final int dp_648 = 0x7f070154;

    public static final int dp_65 = 0x7f070155;

    public static final int dp_652 = 0x7f070156;

    public static final int dp_66 = 0x7f070157;

    public static final int dp_68 = 0x7f070158;

    public static final int dp_686 = 0x7f070159;

    public static final int dp_7 = 0x7f07015a;

    public static final int dp_70 = 0x7f07015b;

    public static final int dp_72 = 0x7f07015c;

    public static final int dp_720 = 0x7f07015d;

    public static final int dp_74 = 0x7f07015e;

    public static final int dp_75 = 0x7f07015f;

    public static final int dp_76 = 0x7f070160;

    public static final int dp_78 = 0x7f070161;

    public static final int dp_8 = 0x7f070162;

    public static final int dp_80 = 0x7f070163;

    public static final int dp_808 = 0x7f070164;

    public static final int dp_810 = 0x7f070165;

    public static final int dp_820 = 0x7f070166;

    public static final int dp_824 = 0x7f070167;

    public static final int dp_830 = 0x7f070168;

    public static final int dp_84 = 0x7f070169;

    public static final int dp_85 = 0x7f07016a;

    public static final int dp_852 = 0x7f07016b;

    public static final int dp_856 = 0x7f07016c;

    public static final int dp_860 = 0x7f07016d;

    public static final int dp_874 = 0x7f07016e;

    public static final int dp_88 = 0x7f07016f;

    public static final int dp_880 = 0x7f070170;

    public static final int dp_9 = 0x7f070171;

    public static final int dp_90 = 0x7f070172;

    public static final int dp_900 = 0x7f070173;

    public static final int dp_92 = 0x7f070174;

    public static final int dp_93 = 0x7f070175;

    public static final int dp_940 = 0x7f070176;

    public static final int dp_96 = 0x7f070177;

    public static final int dp_960 = 0x7f070178;

    public static final int dp_972 = 0x7f070179;

    public static final int dp_98 = 0x7f07017a;

    public static final int dp_990 = 0x7f07017b;

    public static final int dp_f28 = 0x7f07017c;

    public static final int maxHeight = 0x7f0701a9;

    public static final int maxWidth = 0x7f0701aa;

    public static final int sp_12 = 0x7f070236;

    public static final int sp_14 = 0x7f070237;

    public static final int sp_15 = 0x7f070238;

    public static final int sp_16 = 0x7f070239;

    public static final int sp_17 = 0x7f07023a;

    public static final int sp_18 = 0x7f07023b;

    public static final int sp_19 = 0x7f07023c;

    public static final int sp_20 = 0x7f07023d;

    public static final int sp_21 = 0x7f07023e;

    public static final int sp_22 = 0x7f07023f;

    public static final int sp_23 = 0x7f070240;

    public static final int sp_24 = 0x7f070241;

    public static final int sp_25 = 0x7f070242;

    public static final int sp_26 = 0x7f070243;

    public static final int sp_27 = 0x7f070244;

    public static final int sp_28 = 0x7f070245;

    public static final int sp_29 = 0x7f070246;

    public static final int sp_30 = 0x7f070247;

    public static final int sp_31 = 0x7f070248;

    public static final int sp_32 = 0x7f070249;

    public static final int sp_33 = 0x7f07024a;

    public static final int sp_34 = 0x7f07024b;

    public static final int sp_35 = 0x7f07024c;

    public static final int sp_36 = 0x7f07024d;

    public static final int sp_37 = 0x7f07024e;

    public static final int sp_38 = 0x7f07024f;

    public static final int sp_39 = 0x7f070250;

    public static final int sp_40 = 0x7f070251;

    public static final int sp_41 = 0x7f070252;

    public static final int sp_42 = 0x7f070253;

    public static final int sp_43 = 0x7f070254;

    public static final int sp_44 = 0x7f070255;

    public static final int sp_45 = 0x7f070256;

    public static final int sp_46 = 0x7f070257;

    public static final int sp_47 = 0x7f070258;

    public static final int sp_48 = 0x7f070259;

    public static final int sp_49 = 0x7f07025a;

    public static final int sp_50 = 0x7f07025b;

    public static final int sp_54 = 0x7f07025c;

    public static final int sp_68 = 0x7f07025d;

    public static final int sp_98 = 0x7f07025e;

    private dimen() {
    }
  }

  public static final class style {
    public static final int AppBaseTheme = 0x7f11000e;

    public static final int MediaDialog = 0x7f1100ec;

    private style() {
    }
  }
}
