/*
 * Integer codes held as interface fields, which makes them implicitly public, static and final.
 * Several names share a value.
 */
package lumi.module.core;

public interface Constants2 {
   int CODE_11 = 11;
   int CODE_12 = 12;
   int CODE_0 = 0;
   int CODE_1 = 1;
   int CODE_2 = 2;
   /**
    * Equals CODE_1, so a comparison cannot tell the two names apart, and one switch cannot use
    * both as case labels.
    */
   int CODE_1_ALT = 1;
   int CODE_100 = 100;
   int CODE_2_ALT = 2;
   int CODE_3 = 3;
   int CODE_4 = 4;
   int CODE_5 = 5;
   int CODE_6 = 6;
   int CODE_7 = 7;
   int CODE_8 = 8;
   int CODE_9 = 9;
   int CODE_10 = 10;
   int CODE_11_ALT = 11;
   int CODE_12_ALT = 12;
   int CODE_110 = 110;
   int CODE_120 = 120;
   int CODE_13 = 13;
   int CODE_14 = 14;
   int CODE_140 = 140;
   int CODE_15 = 15;
   int CODE_20 = 20;
   int CODE_21 = 21;
   int CODE_22 = 22;
   int CODE_23 = 23;
   int CODE_44 = 44;
   int CODE_4401 = 4401;
   int CODE_4402 = 4402;
   int CODE_4403 = 4403;
   int CODE_0_ALT = 0;
   int CODE_1_ALT2 = 1;
   int CODE_21_ALT = 21;
   int CODE_2_ALT2 = 2;
   int CODE_3_ALT = 3;
   int CODE_4_ALT = 4;
   int CODE_5_ALT = 5;
   int CODE_6_ALT = 6;
   int CODE_7_ALT = 7;
   int CODE_8_ALT = 8;
   int CODE_9_ALT = 9;
   int CODE_10_ALT = 10;
}
