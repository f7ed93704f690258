/**
 * Builds, at class initialization, a jagged table of small int rows, a single flat row and eight
 * int keys, all read from a private pool of computed constants. The static block first fills that
 * pool, then copies eight of its entries into the key fields. It then allocates the outer table
 * and the flat row and fills their slots, using pool entries as slot indices, row lengths and
 * stored values. Callers read the public fields; nothing shown here changes them after
 * initialization.
 */
public final class LookupTables {
   public static final int[] primaryRow;
   public static final int[][] lookupTables;
   public static int epsilonKey;
   public static int alphaKey;
   public static int zetaKey;
   public static int gammaKey;
   public static int deltaKey;
   public static int betaKey;
   public static int etaKey;
   public static int thetaKey;
   /**
    * Holds the computed constants; it is null until fillCodeTable runs, so the static block can
    * read it only after that call.
    */
   private static int[] codeTable;

   // Fills the constant pool that the static initializer uses for sizes, indices and values.
   private static void fillCodeTable() {
      // The pool has 36 slots, indices 0 through 35, and each one is assigned exactly once below.
      codeTable = new int[36];
      codeTable[0] = 75 ^ 90;
      codeTable[1] = 60 ^ 40;
      codeTable[2] = 100 + 89 - 113 + 54 ^ 107 + 63 - 49 + 33;
      codeTable[3] = 84 ^ 117;
      codeTable[4] = 179 ^ 151;
      codeTable[5] = 38 ^ 14;
      // Some entries come from string lengths rather than arithmetic: the three-space literal here
      // gives 3, and the one- and two-space literals below give 1 and 2.
      codeTable[6] = "   ".length();
      codeTable[7] = 94 ^ 88;
      codeTable[8] = (3 ^ 8 ^ (10 ^ 96))
            & (87 ^ 58 ^ (111 ^ 99) ^ -" ".length());
      codeTable[9] = 127 ^ 123;
      codeTable[10] = " ".length();
      codeTable[11] = "  ".length();
      codeTable[12] = 148 ^ 162 ^ (152 ^ 171);
      // Negating a one-space length stores -1; this entry fills the middle or trailing positions
      // of many rows in the static block.
      codeTable[13] = -" ".length();
      codeTable[14] = 153 ^ 160 ^ (178 ^ 140);
      codeTable[15] = 121 ^ 113;
      codeTable[16] = 169 ^ 160;
      codeTable[17] = 119 ^ 37 ^ (90 ^ 2);
      codeTable[18] = 185 ^ 178;
      codeTable[19] = 11 + 96 - 19 + 59
         ^ 146 + 129 - 163 + 47;
      codeTable[20] = 114 + 42 - 63 + 41
         ^ 43 + 131 - 65 + 30;
      codeTable[21] = 157 + 128 - 250 + 127
         ^ 149 + 39 - 29 + 13;
      codeTable[22] = 10 ^ 41 ^ (22 ^ 58);
      codeTable[23] = 86 ^ 38 ^ (3 ^ 99);
      // Entries 24 to 35 mix complement, AND and negation; unlike the small XOR entries above,
      // they serve only as values stored in primaryRow, never as indices or lengths.
      codeTable[24] = -(~16 & 21777) & (~1 & 5636079);
      codeTable[25] = ~32514 & 4784122;
      codeTable[26] = -(~18 & 28602) & (~0 & 1081271);
      codeTable[27] = ~8194 & 2089975;
      codeTable[28] = -(~16443 & 25151) & (~1028 & 10551039);
      codeTable[29] = ~29232 & 2555894;
      codeTable[30] = ~9680 & 1523160;
      codeTable[31] = -(197 ^ 129) & (~0 & 16760831);
      codeTable[32] = ~772 & 1286062;
      codeTable[33] = -(192 ^ 139) & (~256 & 4882431);
      codeTable[34] = -(~5072 & 15349) & (~1872 & 3030910);
      codeTable[35] = ~1401 & 4354045;
   }

   static {
      // Must come first in this block, since every later line reads codeTable.
      fillCodeTable();
      epsilonKey = codeTable[0];
      alphaKey = codeTable[1];
      zetaKey = codeTable[2];
      gammaKey = codeTable[3];
      deltaKey = codeTable[4];
      betaKey = codeTable[5];
      etaKey = codeTable[6];
      thetaKey = codeTable[7];
      // The outer table's length and primaryRow's length both come from entry 0, the same value
      // copied into epsilonKey; a slot that no assignment below reaches stays null.
      int[][] tables = new int[codeTable[0]][];
      // This row and the one at entry 11 are created by length alone, so their elements are zeros;
      // the other rows are four-element literals.
      tables[codeTable[8]] = new int[codeTable[9]];
      tables[codeTable[10]] = new int[]{
         codeTable[10],
         codeTable[10],
         codeTable[10],
         codeTable[10]
      };
      tables[codeTable[11]] = new int[codeTable[9]];
      // From this row through the one at entry 19, each row's first element is the pool entry used
      // as the index of the row assigned just before it, so these rows chain back in assignment
      // order.
      tables[codeTable[6]] = new int[]{
         codeTable[11],
         codeTable[11],
         codeTable[11],
         codeTable[11]
      };
      tables[codeTable[9]] = new int[]{
         codeTable[6],
         codeTable[6],
         codeTable[6],
         codeTable[6]
      };
      tables[codeTable[12]] = new int[]{
         codeTable[9],
         codeTable[13],
         codeTable[13],
         codeTable[9]
      };
      tables[codeTable[7]] = new int[]{
         codeTable[12],
         codeTable[12],
         codeTable[12],
         codeTable[13]
      };
      tables[codeTable[14]] = new int[]{
         codeTable[7],
         codeTable[7],
         codeTable[7],
         codeTable[12]
      };
      tables[codeTable[15]] = new int[]{
         codeTable[14],
         codeTable[14],
         codeTable[13],
         codeTable[13]
      };
      tables[codeTable[16]] = new int[]{
         codeTable[15],
         codeTable[15],
         codeTable[15],
         codeTable[14]
      };
      tables[codeTable[17]] = new int[]{
         codeTable[16],
         codeTable[13],
         codeTable[13],
         codeTable[15]
      };
      tables[codeTable[18]] = new int[]{
         codeTable[17],
         codeTable[13],
         codeTable[13],
         codeTable[16]
      };
      tables[codeTable[19]] = new int[]{
         codeTable[18],
         codeTable[13],
         codeTable[13],
         codeTable[13]
      };
      // In this row and the three after it, the leading values equal the row's own index entry,
      // followed by -1 fillers; the row at entry 10 also stores its own index.
      tables[codeTable[20]] = new int[]{
         codeTable[20],
         codeTable[20],
         codeTable[13],
         codeTable[13]
      };
      tables[codeTable[21]] = new int[]{
         codeTable[21],
         codeTable[21],
         codeTable[21],
         codeTable[13]
      };
      tables[codeTable[22]] = new int[]{
         codeTable[22],
         codeTable[22],
         codeTable[13],
         codeTable[13]
      };
      tables[codeTable[23]] = new int[]{
         codeTable[23],
         codeTable[23],
         codeTable[23],
         codeTable[13]
      };
      // The table reaches the final field only after every row is in place.
      lookupTables = tables;
      int[] row = new int[codeTable[0]];
      row[codeTable[8]] = codeTable[24];
      row[codeTable[10]] = codeTable[25];
      row[codeTable[11]] = codeTable[26];
      row[codeTable[6]] = codeTable[27];
      row[codeTable[9]] = codeTable[27];
      // The slots at entries 12, 17 and 20 all receive entry 8; the slots at entries 6 and 9 share
      // one value, as do those at 18 and 19.
      row[codeTable[12]] = codeTable[8];
      row[codeTable[7]] = codeTable[28];
      row[codeTable[14]] = codeTable[29];
      row[codeTable[15]] = codeTable[30];
      row[codeTable[16]] = codeTable[31];
      row[codeTable[17]] = codeTable[8];
      row[codeTable[18]] = codeTable[32];
      row[codeTable[19]] = codeTable[32];
      row[codeTable[20]] = codeTable[8];
      row[codeTable[21]] = codeTable[33];
      row[codeTable[22]] = codeTable[34];
      row[codeTable[23]] = codeTable[35];
      // Assigned last, so primaryRow is published only after all its slots are written.
      primaryRow = row;
   }
}
