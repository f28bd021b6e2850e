/*
 * Builds the Sand Temple into a Canvas around coordinates read from the piece's ox, oy and oz.
 * build lays the grounds, then the podium, the buried throne hall, the temple, its attic, and last
 * the stair that joins the temple floor to the hall. Heights are chained from y0: the podium top
 * is at y0+6, the temple floor tf at y0+7, the roof and attic base at tf+13, and the hall floor yb
 * at y0-16 with its ceiling at yb+14. Later stages overwrite earlier ones where they overlap, so
 * the call order matters. Blocks come from coordinate patterns with small periods, or from
 * thresholds on c.h values; the helpers ashlar, tile and inward and the SHERDS array are shared
 * between stages.
 */
package com.nortevex.bossmadness.world;

import com.nortevex.bossmadness.registry.ModEntities;

import net.minecraft.class_2246;
import net.minecraft.class_2282;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2537;
import net.minecraft.class_2538;
import net.minecraft.class_2680;
import net.minecraft.class_3749;
import net.minecraft.class_3922;

/**
 * The Sand Temple: walled grounds with a moat, a raised podium carrying the temple and its attic,
 * and a throne hall below ground reached by a grand stair.
 */
public final class Temple {
  private Temple() {}

  /**
   * Call order matters. grandStair runs last, so its steps and carved headroom cut through the
   * temple floor, podium mass and hall ceiling already placed. hall runs after grounds, so its
   * shell replaces whatever is already in its volume. attic runs after temple, so its rim stands
   * on the finished roof deck.
   */
  public static void build(Canvas c, DungeonPiece p) {
    // Every coordinate below is an offset from these three values.
    int cx = p.ox, y0 = p.oy, cz = p.oz;
    // One above the podium top at y0+6, so the temple platform rests on the podium's tiled top.
    int tf = y0 + 7;       // temple floor
    // Sixteen below y0. With the hall ceiling at yb+14 = y0-2, the whole hall, shell included,
    // stays below the grade level y0.
    int yb = y0 - 16;      // hall floor
    grounds(c, cx, y0, cz);
    podium(c, cx, y0, cz);
    hall(c, cx, yb, cz);   // throne hall, below ground
    temple(c, cx, tf, cz); // shrine
    // tf + 13 is the layer the temple tiles as its roof deck, so the attic's first open course at
    // rf+1 starts just above it.
    attic(c, cx, tf + 13, cz);
    // grandStair derives one step per block of drop from tf and yb: 23 steps, whatever y0 is.
    grandStair(c, cx, tf, yb, cz);
  }

  // ========================= shared finish vocabulary =========================

  // Sherds used for every decorated pot in the structure.
  static final String[] SHERDS = {
    "minecraft:archer_pottery_sherd", "minecraft:prize_pottery_sherd", "minecraft:skull_pottery_sherd",
    "minecraft:arms_up_pottery_sherd", "minecraft:miner_pottery_sherd", "minecraft:brewer_pottery_sherd",
    "minecraft:danger_pottery_sherd"};

  // POD is the podium's half-width; TX/TZ are the temple's half-extents along x and z.
  static final int POD = 21;
  /**
   * TX and TZ also set the platform ring at TX+1 and TZ+1. In podium, TZ alone sets the
   * corner-patch threshold on both axes.
   */
  static final int TX = 14;
  static final int TZ = 18;

  /** Coursed ashlar: stones three blocks wide, offset every other course, picked by hash. */
  static class_2680 ashlar(Canvas c, int x, int y, int z) {
    // Odd courses shift the three-block grouping by two. y & 1 is 1 for every odd y, negatives
    // included, because Java's & works on two's complement.
    int off = (y & 1) * 2;
    // floorDiv keeps groups exactly three wide across zero. On an even course, x = -3..-1 share sx
    // = -1 and x = 0..2 share sx = 0. On an odd course, x = -2..0 share sx = 0.
    int sx = Math.floorDiv(x + off, 3), sz = Math.floorDiv(z + off, 3);
    // All blocks of one stone share (sx, y, sz), so they get one c.h value and the same block. The
    // same grouping runs along z, so faces in either direction show three-wide stones.
    double r = c.h(sx, y, sz, 1);
    // The thresholds cut r into bands 0.45, 0.35, 0.16 and 0.04 wide, for field_9979, field_10361,
    // field_10467 and field_10292 in that order.
    if (r < 0.45) return class_2246.field_9979.method_9564();
    if (r < 0.80) return class_2246.field_10361.method_9564();
    if (r < 0.96) return class_2246.field_10467.method_9564();
    return class_2246.field_10292.method_9564(); // rarest
  }

  /** Floor tiles: grid lines every 4 blocks from the centre, a randomised fill between.
    * cx/cz = the centre the grid is aligned to. */
  static class_2680 tile(Canvas c, int x, int z, int cx, int cz) {
    // floorMod keeps the grid aligned on both sides of the centre: x = cx-4 gives 0 and is a grid
    // line, while x = cx-3 gives 1 and is not. The grid depends only on offsets from cx and cz, so
    // separate fills given the same centre produce continuous lines.
    if (Math.floorMod(x - cx, 4) == 0 || Math.floorMod(z - cz, 4) == 0)
      return class_2246.field_10361.method_9564();
    // Between grid lines, cells whose c.h value at (x, 0, z) is below 0.06 take field_9979 and the
    // rest take field_10467. The value ignores height.
    return c.h(x, 0, z, 3) < 0.06 ? class_2246.field_9979.method_9564() : class_2246.field_10467.method_9564();
  }

  /**
   * Returns field_10335's default state with class_2397.field_11200 set true. palm uses it for
   * every leaf it places.
   */
  static class_2680 leaves() {
    return class_2246.field_10335.method_9564().method_11657(class_2397.field_11200, true);
  }

  // ========================= grounds =========================

  static void grounds(Canvas c, int cx, int y0, int cz) {
    // Clears (field_10124) a 71 by 71 footprint from y0+1 to y0+40. Each column's y0 block is then
    // set in the loop below.
    c.fill(cx - 35, y0 + 1, cz - 35, cx + 35, y0 + 40, cz + 35, class_2246.field_10124.method_9564());
    c.cols(cx - 35, cz - 35, cx + 35, cz + 35, (x, z) -> {
      int dx = x - cx, dz = z - cz;
      // m is the larger of |dx| and |dz|, so each value of m traces a square ring. The moat, its
      // rims and the scatter band are all square.
      int m = Math.max(Math.abs(dx), Math.abs(dz));
      c.down(x, y0 - 1, z, 14, class_2246.field_9979.method_9564());
      // The walkway is the seven-column strip dx -3..3 on the positive-z side, the side where the
      // podium stair and obelisks also stand.
      boolean bridge = Math.abs(dx) <= 3 && dz > 0; // the entrance walkway
      // Rings m 30..32 get field_9979 at y0-2 under two layers of field_10382. Walkway columns in
      // that range fail this test and fall to the next branch.
      if (m >= 30 && m <= 32 && !bridge) { // moat ring
        c.set(x, y0 - 2, z, class_2246.field_9979);
        c.set(x, y0 - 1, z, class_2246.field_10382);
        c.set(x, y0, z, class_2246.field_10382);
      } else if (m == 29 || m == 33 || (bridge && m >= 29 && m <= 33)) {
        // moat rims, and the walkway crossing the moat
        c.set(x, y0, z, bridge
            ? (Math.abs(dx) == 3 ? class_2246.field_10361.method_9564()
                : class_2246.field_10467.method_9564())
            : class_2246.field_10361.method_9564());
        // Posts stand only at m = 31, mid-moat, on the walkway's outer columns |dx| = 3.
        if (bridge && Math.abs(dx) == 3 && m == 31)
          c.set(x, y0 + 1, z, class_2246.field_10630);
      } else if (m < 34) {
        // Every column inside the inner rim (m 0..28) is topped with field_10102 at y0. The podium
        // later covers m up to 21.
        c.set(x, y0, z, class_2246.field_10102);
        if (m > 23) {
          // h is drawn once per column, and the branches below split its range, so a column gets
          // at most one scatter item, and only in the band m 24..28.
          double h = c.h(x, y0, z, 11);
          // Java's % returns 0 for even negative sums as well, so this checkerboard test holds on
          // both sides of zero.
          if (h < 0.012 && (x + z) % 2 == 0) {
            // The height is 2 plus the truncated double of a second c.h value: 0.3 gives 2, and
            // 0.7 gives 2 + 1 = 3.
            int ch = 2 + (int) (c.h(x, 1, z, 12) * 2);
            for (int i = 1; i <= ch; i++) c.set(x, y0 + i, z, class_2246.field_10029);
          } else if (h > 0.985) {
            c.set(x, y0 + 1, z, class_2246.field_10428);
          } else if (h > 0.975) {
            c.set(x, y0 + 1, z, Canvas.slab(class_2246.field_10007, false));
          }
        }
      } else {
        // Columns at m 34 and 35, outside the outer rim, get plain field_10102 with no scatter.
        c.set(x, y0, z, class_2246.field_10102);
      }
      if (Math.abs(dx) <= 5 && dz > 28 && m < 29) {
        c.set(x, y0, z, Math.abs(dx) == 5 ? class_2246.field_10361.method_9564() : tile(c, x, z, cx, cz));
      }
    });
    // obelisks flanking the approach
    for (int s = -1; s <= 1; s += 2) obelisk(c, cx + s * 8, y0 + 1, cz + 27);
    // ruined wall stubs around the compound
    ruin(c, cx - 26, y0 + 1, cz + 12, false, 5);
    // Ruins alternate between running along z and along x. Only runs longer than 3 (the 5 and 6
    // here) get the slab on their start post.
    ruin(c, cx + 23, y0 + 1, cz - 14, true, 4);
    ruin(c, cx - 15, y0 + 1, cz - 27, true, 6);
    ruin(c, cx + 25, y0 + 1, cz + 15, false, 3);
    // Each row is {dx, dz, trunk height} relative to the centre. All six trunks stand in the band
    // m 24..27, outside the podium and inside the moat.
    int[][] palms = {{-26, 25, 7}, {25, 26, 6}, {-27, -24, 8}, {26, -26, 6}, {-24, 6, 5}, {27, -4, 7}};
    for (int[] pl : palms) palm(c, cx + pl[0], y0 + 1, cz + pl[1], pl[2]);
  }

  /** Desert palm: a slightly crooked log, a crown of leaves and a cocoa pod. */
  static void palm(Canvas c, int x, int y, int z, int h) {
    // lx and lz only go from 0 to 1, so the trunk kinks once in x at i = h/2 and once in z at i =
    // h-2. For h = 7, logs sit at (x, z) for i 0..2, at (x+1, z) for i 3..4, and at (x+1, z+1) for
    // i 5..6.
    int lx = 0, lz = 0;
    for (int i = 0; i < h; i++) {
      if (i == h / 2) lx = 1;
      if (i == h - 2) lz = 1;
      c.set(x + lx, y + i, z + lz, class_2246.field_10306.method_9564());
    }
    // The crown centre is one block above the top log, in the top log's column.
    int tx = x + lx, ty = y + h, tz = z + lz;
    c.set(tx, ty, tz, leaves());
    // At ty-1 the top log occupies (tx, tz), so this field_10302 block sits against that log's +z
    // side, with the two class_2282 properties given.
    c.set(tx, ty - 1, tz + 1, class_2246.field_10302.method_9564()
        .method_11657(class_2282.field_11177, class_2350.field_11043)
        .method_11657(class_2282.field_10779, 2));
    // For each direction in field_11062, the crown gets an arm of three leaves with the third
    // dropped one block. It also gets a diagonal pair, combining d with its method_10170 result,
    // with the second leaf dropped.
    for (class_2350 d : class_2350.class_2353.field_11062) {
      for (int k = 1; k <= 3; k++)
        c.set(tx + d.method_10148() * k, ty - (k == 3 ? 1 : 0), tz + d.method_10165() * k, leaves());
      class_2350 r = d.method_10170();
      for (int k = 1; k <= 2; k++)
        c.set(tx + (d.method_10148() + r.method_10148()) * k, ty - (k == 2 ? 1 : 0),
            tz + (d.method_10165() + r.method_10165()) * k, leaves());
    }
  }

  // ========================= podium =========================

  static void podium(Canvas c, int cx, int y0, int cz) {
    // half is POD, so the podium is 43 by 43 columns, solid from y0 to top = y0+6.
    int top = y0 + 6, half = POD;
    // base block
    c.cols(cx - half, cz - half, cx + half, cz + half, (x, z) -> {
      int dx = x - cx, dz = z - cz;
      // Only the outer ring, where |dx| or |dz| is 21, gets the dressed facing. The core is
      // field_9979.
      boolean edge = Math.abs(dx) == half || Math.abs(dz) == half;
      for (int y = y0; y <= top; y++) {
        class_2680 b;
        // The top layer uses tile with the same centre as the temple floor, so the grid lines
        // continue between the two.
        if (y == top) b = edge ? class_2246.field_10361.method_9564() : tile(c, x, z, cx, cz);
        else if (edge && y == y0) b = class_2246.field_10467.method_9564();     // plinth course
        else if (edge && y == top - 1) b = class_2246.field_10292.method_9564(); // string course
        else b = edge ? ashlar(c, x, y, z) : class_2246.field_9979.method_9564();
        c.set(x, y, z, b);
      }
      if (edge) {
        // recessed niches at regular bays
        int along = Math.abs(dx) == half ? dz : dx;
        // along is the coordinate running along the current face. floorMod(along, 6) == 3 with
        // |along| < 19 places niches at -15, -9, -3, 3, 9 and 15. The front face drops -3 and 3
        // because they fall within |dx| <= 7.
        if (Math.floorMod(along, 6) == 3 && Math.abs(along) < half - 2
            && !(dz == half && Math.abs(dx) <= 7)) { // kept clear beside the front stair
          // Each niche is a two-high opening at y0+2..y0+3 in the face block itself.
          c.set(x, y0 + 2, z, class_2246.field_10124.method_9564());
          c.set(x, y0 + 3, z, class_2246.field_10124.method_9564());
          // The signum terms step one block back toward the centre, only along the axis of the
          // face being cut. On a face where |dx| = 21, x moves by -sign(dx) and z stays, putting
          // field_10123 behind the opening.
          c.set(x - Integer.signum(Math.abs(dx) == half ? dx : 0), y0 + 2,
              z - Integer.signum(Math.abs(dz) == half ? dz : 0), class_2246.field_10123);
          c.set(x - Integer.signum(Math.abs(dx) == half ? dx : 0), y0 + 3,
              z - Integer.signum(Math.abs(dz) == half ? dz : 0), class_2246.field_10123);
          // The stair over each niche takes inward(dx, dz), so every niche on one face is oriented
          // alike.
          c.set(x, y0 + 4, z, Canvas.stair(class_2246.field_10142, inward(dx, dz), true));
        }
      }
      // Selects the 3 by 3 patch where |dx| and |dz| are both 18..20 at each corner of the top.
      // The temple ring reaches only |dx| 15, so these patches lie outside it.
      if (Math.abs(dx) >= TZ && Math.abs(dz) >= TZ && Math.abs(dx) < half && Math.abs(dz) < half) {
        c.set(x, top, z, class_2246.field_10253);
        // field_10428 sits on a patch cell only where c.h is below 0.25.
        if (c.h(x, top, z, 21) < 0.25) c.set(x, top + 1, z, class_2246.field_10428);
      }
    });
    // parapet around the podium top
    c.cols(cx - half, cz - half, cx + half, cz + half, (x, z) -> {
      int dx = x - cx, dz = z - cz;
      if (Math.abs(dx) != half && Math.abs(dz) != half) return;
      if (dz == half && Math.abs(dx) <= 6) return; // the staircase climbs right here
      int along = Math.abs(dx) == half ? dz : dx;
      // Piers fall where floorMod(along, 4) == 1 (… -3, 1, 5, …), on the four corners, and at |dx|
      // = 7 on the front. The opening left for the stair, |dx| <= 6, is therefore framed by piers.
      boolean pier = Math.floorMod(along, 4) == 1 || (Math.abs(dx) == half && Math.abs(dz) == half)
          || (dz == half && Math.abs(dx) == 7);
      if (pier)
        c.set(x, top + 1, z, class_2246.field_10292);
      else c.set(x, top + 1, z, class_2246.field_10630);
      // Every parapet column ends in a slab at top+2. The two pots flanking the stair head go at
      // top+3, on the caps of the |dx| = 7 front piers.
      c.set(x, top + 2, z, Canvas.slab(class_2246.field_10262, false));
    });
    // pots flanking the stair head
    for (int s = -1; s <= 1; s += 2) c.pot(cx + s * 7, top + 3, cz + half, SHERDS);
    // ---- the front staircase down to the grounds ----
    for (int k = 0; k <= 6; k++) {
      // Step k is at z = cz+22+k and y = top-k, so seven steps descend from y0+6 to y0, the last
      // at z = cz+28.
      int z = cz + half + 1 + k, y = top - k;
      for (int x = cx - 5; x <= cx + 5; x++) {
        c.set(x, y, z, Canvas.stair(class_2246.field_10142, class_2350.field_11043, false));
        // Each step is underpinned with field_9979 down to y0-1. At k = 6 that is the single block
        // y0-1.
        c.fill(x, y0 - 1, z, x, y - 1, z, class_2246.field_9979.method_9564());
      }
      for (int s = -1; s <= 1; s += 2) { // side walls
        // The side walls at cx±6 rise from y0 to one above the step: ashlar, then field_10361,
        // then the slab.
        int x = cx + s * 6;
        for (int yy = y0; yy <= y + 1; yy++)
          c.set(x, yy, z, yy == y + 1 ? class_2246.field_10361.method_9564() : ashlar(c, x, yy, z));
        c.set(x, y + 2, z, Canvas.slab(class_2246.field_10262, false)); // the handrail
        c.set(x + s, y0, z, class_2246.field_10467); // base shoe
      }
    }
  }

  /** Horizontal direction pointing from an edge back toward the centre. */
  static class_2350 inward(int dx, int dz) {
    // Ties (|dx| == |dz|, as on a square's corners) resolve along x, and dx = dz = 0 returns
    // field_11034. Corners of the temple ring (|dx| 15, |dz| 19) never tie, so the larger offset
    // decides.
    if (Math.abs(dx) >= Math.abs(dz)) return dx > 0 ? class_2350.field_11039 : class_2350.field_11034;
    return dz > 0 ? class_2350.field_11043 : class_2350.field_11035;
  }

  // ========================= temple =========================

  // Column offsets along the temple's front/back (x) and sides (z).
  static final int[] COLS_X = {-14, -10, -6, 5, 9, 13};
  /**
   * Each entry is the lower corner of a two-wide column, so the columns are symmetric about the
   * centre. COLS_X covers -14/-13, -10/-9, -6/-5, 5/6, 9/10 and 13/14, leaving front and back open
   * between -4 and 4. COLS_Z covers -18/-17 through 17/18 in steps of five.
   */
  static final int[] COLS_Z = {-18, -13, -8, -3, 2, 7, 12, 17};
  /**
   * The hall interior is |dx| <= 12 and z from cz-34 to cz+1. hall also puts its throne end at tz
   * = cz + HZ0.
   */
  static final int HX = 12, HZ0 = -34, HZ1 = 1; // throne hall half-width and z extent

  /** A 2x2 column from the temple floor up to tf + 10. */
  static void column(Canvas c, int x, int z, int tf) {
    // A column occupies x..x+1 and z..z+1, so callers pass its lower corner. That is why the
    // far-side colonnades are placed at TZ-1 and TX-1.
    for (int i = 0; i <= 1; i++) for (int j = 0; j <= 1; j++) {
      int px = x + i, pz = z + j;
      c.set(px, tf + 1, pz, class_2246.field_10467);
      for (int y = tf + 2; y <= tf + 8; y++) c.set(px, y, pz, y == tf + 5
          ? class_2246.field_10467.method_9564() : class_2246.field_10361.method_9564()); // waist ring
      c.set(px, tf + 9, pz, class_2246.field_10184);
      // The column's top at tf+10 meets the entablature, which starts at tf+11.
      c.set(px, tf + 10, pz, class_2246.field_21212);
    }
  }

  /**
   * Builds the raised temple: platform, colonnades, entablature, cornice, roof deck, then the
   * sanctum with its doorway, fittings and traps. Steps overwrite earlier ones where they overlap.
   * The roof deck replaces the entablature's top layer, and the doorway, dispensers and class_2537
   * blocks cut into the sanctum's front wall.
   */
  static void temple(Canvas c, int cx, int tf, int cz) {
    // platform: tiled floor with a slab rim, interior cleared
    c.cols(cx - TX - 1, cz - TZ - 1, cx + TX + 1, cz + TZ + 1, (x, z) -> {
      int dx = x - cx, dz = z - cz;
      boolean ring = Math.abs(dx) == TX + 1 || Math.abs(dz) == TZ + 1;
      c.set(x, tf, z, ring
          ? Canvas.stair(class_2246.field_10549, inward(dx, dz), false)
          : tile(c, x, z, cx, cz));
      if (ring) c.set(x, tf, z, Canvas.slab(class_2246.field_10262, false));
      // Clearing stops at tf+10, so the entablature starting at tf+11 is unaffected.
      if (!ring) c.fill(x, tf + 1, z, x, tf + 10, z, class_2246.field_10124.method_9564());
    });
    // colonnades on all four sides
    for (int x : COLS_X) { column(c, cx + x, cz - TZ, tf); column(c, cx + x, cz + TZ - 1, tf); }
    for (int z : COLS_Z) { column(c, cx - TX, cz + z, tf); column(c, cx + TX - 1, cz + z, tf); }
    // entablature over the columns
    c.fill(cx - TX, tf + 11, cz - TZ, cx + TX, tf + 13, cz + TZ, (x, y, z) -> {
      int dx = x - cx, dz = z - cz;
      boolean face = Math.abs(dx) == TX || Math.abs(dz) == TZ;
      if (!face) return y == tf + 11 ? class_2246.field_10467.method_9564() : class_2246.field_9979.method_9564();
      if (y == tf + 11) return class_2246.field_10361.method_9564();
      if (y == tf + 12) { // frieze
        int along = Math.abs(dx) == TX ? dz : dx;
        // The frieze varies along each face: multiples of 4 give field_10441, other even positions
        // field_10292, odd positions field_10361. For example, along = 0, 2 and 3 give those three
        // in turn.
        return Math.floorMod(along, 4) == 0 ? class_2246.field_10441.method_9564()
            : Math.floorMod(along, 2) == 0 ? class_2246.field_10292.method_9564()
            : class_2246.field_10361.method_9564();
      }
      return class_2246.field_10467.method_9564();
    });
    // cornice and parapet around the roof edge
    c.cols(cx - TX - 1, cz - TZ - 1, cx + TX + 1, cz + TZ + 1, (x, z) -> {
      int dx = x - cx, dz = z - cz;
      // Only the ring one block outside the roof is touched, where |dx| is 15 or |dz| is 19.
      if (Math.abs(dx) != TX + 1 && Math.abs(dz) != TZ + 1) return;
      boolean corner = Math.abs(dx) == TX + 1 && Math.abs(dz) == TZ + 1;
      class_2350 in = inward(dx, dz);
      int along = Math.abs(dx) == TX + 1 ? dz : dx;
      // Corbelling stairs go at tf+11 under every other non-corner ring cell.
      if (!corner && Math.floorMod(along, 2) == 0)
        c.set(x, tf + 11, z, Canvas.stair(class_2246.field_10142, in, true)); // wall corbelling
      c.set(x, tf + 13, z, corner ? class_2246.field_10467.method_9564()
          : Canvas.stair(class_2246.field_10549, in, true));
      // Parapet piers fall at multiples of 4 along each face, plus the corners.
      boolean pier = corner || Math.floorMod(along, 4) == 0;
      c.set(x, tf + 14, z, pier ? class_2246.field_10292.method_9564()
          : class_2246.field_10630.method_9564());
      c.set(x, tf + 15, z, Canvas.slab(class_2246.field_10262, false));
    });
    // roof deck
    c.fill(cx - TX, tf + 13, cz - TZ, cx + TX, tf + 13, cz + TZ, (x, y, z) ->
        tile(c, x, z, cx, cz));
    // inner sanctum walls
    int wx = 9, wz0 = -14, wz1 = 12;
    // Makes a hollow box. Walls stand where |dx| = 9 or dz is -14 or 12: field_10467 on the bottom
    // course, field_10292 on the top course, ashlar between. Every other cell gets field_10124.
    c.fill(cx - wx, tf + 1, cz + wz0, cx + wx, tf + 10, cz + wz1, (x, y, z) -> {
      int dx = x - cx, dz = z - cz;
      boolean wall = Math.abs(dx) == wx || dz == wz0 || dz == wz1;
      if (!wall) return class_2246.field_10124.method_9564();
      if (y == tf + 1) return class_2246.field_10467.method_9564();
      if (y == tf + 10) return class_2246.field_10292.method_9564();
      return ashlar(c, x, y, z);
    });
    // front doorway with a stepped arch
    int doorZ = cz + wz1;
    // The opening is five wide (cx-2..cx+2) and five high (tf+1..tf+5). It then narrows by one
    // block per side per course: three wide at tf+6 between two stairs, one at tf+7, closed at
    // tf+8 by field_10441.
    for (int x = cx - 2; x <= cx + 2; x++) for (int y = tf + 1; y <= tf + 5; y++)
      c.set(x, y, doorZ, class_2246.field_10124.method_9564());
    c.set(cx - 2, tf + 6, doorZ, Canvas.stair(class_2246.field_10549, class_2350.field_11039, true));
    c.set(cx + 2, tf + 6, doorZ, Canvas.stair(class_2246.field_10549, class_2350.field_11034, true));
    for (int x = cx - 1; x <= cx + 1; x++) c.set(x, tf + 6, doorZ, class_2246.field_10124.method_9564());
    c.set(cx - 1, tf + 7, doorZ, Canvas.stair(class_2246.field_10549, class_2350.field_11039, true));
    c.set(cx + 1, tf + 7, doorZ, Canvas.stair(class_2246.field_10549, class_2350.field_11034, true));
    c.set(cx, tf + 7, doorZ, class_2246.field_10124.method_9564());
    c.set(cx, tf + 8, doorZ, class_2246.field_10441);
    // pillars beside the doorway
    for (int s = -1; s <= 1; s += 2) {
      // The pillars stand one block in front of the wall (doorZ+1) at cx±3, capped with
      // field_21212 at tf+8.
      for (int y = tf + 1; y <= tf + 8; y++)
        c.set(cx + s * 3, y, doorZ + 1,
            y == tf + 8 ? class_2246.field_21212.method_9564() : class_2246.field_10361.method_9564());
      c.set(cx + s * 3, tf + 4, doorZ + 2, Canvas.facing(class_2246.field_10099, class_2350.field_11035));
    }
    // side window openings
    for (int z = cz + wz0 + 3; z <= cz + wz1 - 3; z += 4)
      for (int s = -1; s <= 1; s += 2) {
        // Windows fall at z = cz-11, -7, -3, +1, +5 and +9, six per side wall. Each is two high at
        // tf+4..tf+5, under a stair lintel facing the way inward() gives for that side.
        int x = cx + s * wx;
        c.set(x, tf + 4, z, class_2246.field_10124.method_9564());
        c.set(x, tf + 5, z, class_2246.field_10124.method_9564());
        c.set(x, tf + 6, z, Canvas.stair(class_2246.field_10142,
            s < 0 ? class_2350.field_11034 : class_2350.field_11039, true));
      }
    // sanctum floor
    c.cols(cx - wx + 1, cz + wz0 + 1, cx + wx - 1, cz + wz1 - 1, (x, z) -> {
      // Relays the floor inside the walls (|dx| <= 8, z cz-13..cz+11), with field_10441 lines at
      // |dx| = 4.
      int dx = x - cx;
      class_2680 f = tile(c, x, z, cx, cz);
      if (Math.abs(dx) == 4) f = class_2246.field_10441.method_9564();
      c.set(x, tf, z, f);
    });
    // altar at the back wall
    int az = cz + wz0 + 1;
    // The altar block is 5 wide and 2 deep, against the back wall at az = cz-13. field_10205 sits
    // at its centre, four-candle groups at its ends, and two-candle groups on its inner front row.
    c.fill(cx - 2, tf + 1, az, cx + 2, tf + 1, az + 1, class_2246.field_10292.method_9564());
    c.set(cx, tf + 2, az, class_2246.field_10205);
    c.set(cx - 2, tf + 2, az, Canvas.candles(class_2246.field_27111, 4, true));
    c.set(cx + 2, tf + 2, az, Canvas.candles(class_2246.field_27111, 4, true));
    c.set(cx - 1, tf + 2, az + 1, Canvas.candles(class_2246.field_27104, 2, true));
    c.set(cx + 1, tf + 2, az + 1, Canvas.candles(class_2246.field_27104, 2, true));
    for (int x = cx - 2; x <= cx + 2; x++)
      c.set(x, tf + 1, az + 2, Canvas.stair(class_2246.field_10549, class_2350.field_11043, false));
    // field_10158 stands at floor level two rows in front of the altar. Below it, under the tf
    // floor, go field_10375 at tf-1 and field_9979 at tf-2.
    c.set(cx, tf + 1, az + 3, class_2246.field_10158);
    c.set(cx, tf - 1, az + 3, class_2246.field_10375);
    c.set(cx, tf - 2, az + 3, class_2246.field_9979);
    // side aisles: chests, candles and pots
    for (int s = -1; s <= 1; s += 2) {
      // Each chest stands at |dx| = 8, inside its side wall, facing the direction inward() gives
      // for that side. Its loot table id is passed as a string.
      c.chest(cx + s * (wx - 1), tf + 1, cz - 9, s < 0 ? class_2350.field_11034
          : class_2350.field_11039, "chests/sand_temple");
      c.set(cx + s * (wx - 1), tf + 1, cz - 8, Canvas.candles(class_2246.field_27099, 3, true));
      c.set(cx + s * (wx - 1), tf + 1, cz - 10, Canvas.candles(class_2246.field_27099, 3, true));
      // Pots go every other block from cz-4 to cz+10, eight per side, in the chest's column.
      for (int z = cz - 4; z <= cz + 10; z += 2) c.pot(cx + s * (wx - 1), tf + 1, z, SHERDS);
      c.set(cx + s * (wx - 1), tf + 5, cz - 6, Canvas.facing(class_2246.field_10099,
          s < 0 ? class_2350.field_11034 : class_2350.field_11039));
      c.set(cx + s * (wx - 1), tf + 5, cz + 4, Canvas.facing(class_2246.field_10099,
          s < 0 ? class_2350.field_11034 : class_2350.field_11039));
    }
    // Four lanterns hang from the entablature underside at tf+11. Their z matches the wall-mounted
    // field_10099 blocks at cz-6 and cz+4.
    c.hangLantern(cx - 5, tf + 11, cz - 6, 3, class_2246.field_16541);
    c.hangLantern(cx + 5, tf + 11, cz - 6, 3, class_2246.field_16541);
    c.hangLantern(cx - 5, tf + 11, cz + 4, 3, class_2246.field_16541);
    c.hangLantern(cx + 5, tf + 11, cz + 4, 3, class_2246.field_16541);
    // arrow trap at the doorway
    c.dispenserWithArrows(cx - 3, tf + 2, doorZ, class_2350.field_11034);
    c.dispenserWithArrows(cx + 3, tf + 2, doorZ, class_2350.field_11039);
    // At the doorway's floor course, the class_2537 blocks at cx±2 face each other by the same
    // rule. The three cells between them get field_10589 with three class_2538 properties set
    // true.
    c.set(cx - 2, tf + 1, doorZ, class_2246.field_10348.method_9564()
        .method_11657(class_2537.field_11666, class_2350.field_11034)
        .method_11657(class_2537.field_11669, true));
    c.set(cx + 2, tf + 1, doorZ, class_2246.field_10348.method_9564()
        .method_11657(class_2537.field_11666, class_2350.field_11039)
        .method_11657(class_2537.field_11669, true));
    for (int x = cx - 1; x <= cx + 1; x++)
      c.set(x, tf + 1, doorZ, class_2246.field_10589.method_9564()
          .method_11657(class_2538.field_11683, true)
          .method_11657(class_2538.field_11673, true)
          .method_11657(class_2538.field_11674, true));
    // pots along the front colonnade
    for (int x : new int[]{-12, -8, 7, 11})
      c.pot(cx + x, tf + 1, cz + TZ - 1, SHERDS);
    // hanging lanterns in front of the sanctum
    c.set(cx - 7, tf + 6, cz + TZ - 2, class_2246.field_16541.method_9564()
        .method_11657(class_3749.field_16545, true));
    // Each lantern at tf+6 has class_3749.field_16545 true. A field_23985 column above it, from
    // tf+7 to tf+10, reaches the entablature at tf+11.
    c.set(cx + 7, tf + 6, cz + TZ - 2, class_2246.field_16541.method_9564()
        .method_11657(class_3749.field_16545, true));
    for (int s = -1; s <= 1; s += 2) for (int y = tf + 7; y <= tf + 10; y++)
      c.set(cx + s * 7, y, cz + TZ - 2, class_2246.field_23985);
  }

  // ========================= attic =========================

  static void attic(Canvas c, int cx, int rf, int cz) {
    // open rim of piers and arched bays around a hollow attic, roofed over
    int ax = 9, az = 12, h = 5;
    // Covers 19 by 25 columns (ax = 9, az = 12) centred on the roof. Interior columns are cleared
    // from rf+1 to rf+5 and roofed at rf+6; rim columns get piers or open bays.
    c.cols(cx - ax, cz - az, cx + ax, cz + az, (x, z) -> {
      int dx = x - cx, dz = z - cz;
      boolean edge = Math.abs(dx) == ax || Math.abs(dz) == az;
      if (!edge) {
        c.fill(x, rf + 1, z, x, rf + h, z, class_2246.field_10124.method_9564());
        c.set(x, rf + h + 1, z, class_2246.field_10467); // roof
        return;
      }
      int along = Math.abs(dx) == ax ? dz : dx;
      // Piers fall where along is a multiple of 3, so each bay between piers is two cells wide.
      boolean pier = Math.floorMod(along, 3) == 0 || (Math.abs(dx) == ax && Math.abs(dz) == az);
      for (int y = rf + 1; y <= rf + h; y++) {
        class_2680 b;
        if (pier) b = y == rf + h ? class_2246.field_10184.method_9564() : class_2246.field_10361.method_9564();
        else if (y == rf + h) {
          // arch springers leaning toward the neighbouring pier
          int m = Math.floorMod(along, 3);
          // A cell with m = 1 sits just after a pier and one with m = 2 just before the next, so
          // the two springers in a bay face opposite ways. Which pair of directions they use
          // depends on the face.
          class_2350 d = Math.abs(dx) == ax
              ? (m == 1 ? class_2350.field_11043 : class_2350.field_11035)
              : (m == 1 ? class_2350.field_11039 : class_2350.field_11034);
          b = Canvas.stair(class_2246.field_10549, d, true);
        } else b = class_2246.field_10124.method_9564();
        c.set(x, y, z, b);
      }
      // The rim course at rf+6 is level with the interior roof. Above it, piers rise one more
      // block while bays get slabs at rf+7.
      c.set(x, rf + h + 1, z, class_2246.field_10292);
      c.set(x, rf + h + 2, z, pier ? class_2246.field_10361.method_9564()
          : Canvas.slab(class_2246.field_10262, false));
    });
    // {dx, dz} offsets for seven pots, all within the cleared interior (|dx| < 9, |dz| < 12).
    int[][] inside = {{-6, -9}, {6, -9}, {-6, 9}, {6, 9}, {0, -10}, {-7, 0}, {7, 0}};
    for (int[] k : inside) c.pot(cx + k[0], rf + 1, cz + k[1], SHERDS);
    c.set(cx, rf + 1, cz, class_2246.field_10205);
    c.set(cx, rf + 2, cz, class_2246.field_16541);
    c.set(cx - 2, rf + 1, cz + 1, class_2246.field_21212);
    c.set(cx + 2, rf + 1, cz - 1, class_2246.field_21212);
    // scattered patches on the roof
    c.cols(cx - ax + 1, cz - az + 1, cx + ax - 1, cz + az - 1, (x, z) -> {
      // Patches land at rf+7, one above the rf+6 roof. c.h is sampled at height rf both times, not
      // at the placement height.
      if (c.h(x, rf, z, 61) < 0.04)
        c.set(x, rf + h + 2, z, c.h(x, rf, z, 62) < 0.5
            ? class_2246.field_9979.method_9564() : Canvas.slab(class_2246.field_10007, false));
    });
  }

  // ========================= grand stair to the hall =========================

  static void grandStair(Canvas c, int cx, int tf, int yb, int cz) {
    // topZ = cz+8 puts the top step inside the sanctum, four blocks behind the doorway. steps = tf
    // - yb, which is 23 for the heights build passes. ceil is the hall ceiling layer.
    int topZ = cz + 8, steps = tf - yb, ceil = yb + 14;
    // railing around the stairwell opening on the temple floor
    for (int z = topZ - 12; z <= topZ + 1; z++)
      for (int s = -1; s <= 1; s += 2) {
        // Railings run along x = cx±3 from z = cz-4 to cz+9 at tf+1, under a slab rail. Posts are
        // keyed to absolute z, so their spacing shifts with the structure's position.
        c.set(cx + s * 3, tf + 1, z, Math.floorMod(z, 3) == 0
            ? class_2246.field_10292.method_9564() : class_2246.field_10630.method_9564());
        c.set(cx + s * 3, tf + 2, z, Canvas.slab(class_2246.field_10262, false));
      }
    for (int x = cx - 3; x <= cx + 3; x++) {
      c.set(x, tf + 1, topZ - 12, class_2246.field_10361);
      c.set(x, tf + 2, topZ - 12, Canvas.slab(class_2246.field_10262, false));
    }
    // Step k is at z = topZ - k and y = tf - k. k runs 0..23 inclusive, so the last step, k =
    // steps, lands on yb as a full field_10467 block.
    for (int k = 0; k <= steps; k++) {
      int z = topZ - k, y = tf - k;
      // inHall holds once tf - k <= yb + 14, that is k >= 9, which covers z from cz-1 down to
      // cz-15.
      boolean inHall = y <= ceil;
      for (int x = cx - 2; x <= cx + 2; x++) {
        c.set(x, y, z, k == steps ? class_2246.field_10467.method_9564()
            : Canvas.stair(class_2246.field_10142, class_2350.field_11035, false));
        // Four blocks of headroom are carved above every step. For k 0..4 this cuts through the
        // temple floor at tf, opening the stairwell over z cz+4..cz+8.
        for (int yy = y + 1; yy <= y + 4; yy++) c.set(x, yy, z, class_2246.field_10124.method_9564());
        // Inside the hall, the run stands on a solid base from yb+1 up to the step: field_10361 on
        // its outer columns, field_10467 between.
        if (inHall) for (int yy = yb + 1; yy < y; yy++) // solid base under the run inside the hall
          c.set(x, yy, z, Math.abs(x - cx) == 2 ? class_2246.field_10361.method_9564()
              : class_2246.field_10467.method_9564());
      }
      for (int s = -1; s <= 1; s += 2) {
        int x = cx + s * 3;
        if (inHall) {
          // Inside the hall, the side walls at cx±3 rise from the floor to step height, capped
          // with field_10292. Above that comes a rail block chosen by the parity of absolute z.
          for (int yy = yb + 1; yy <= y; yy++) // side walls inside the hall
            c.set(x, yy, z, yy == y ? class_2246.field_10292.method_9564() : ashlar(c, x, yy, z));
          c.set(x, y + 1, z, Math.floorMod(z, 2) == 0
              ? class_2246.field_10630.method_9564() : class_2246.field_10361.method_9564());
          // Every fourth absolute z gets field_10292 in place of the slab, with field_16541 set on
          // it.
          boolean lamp = Math.floorMod(z, 4) == 0;
          c.set(x, y + 2, z, lamp ? class_2246.field_10292.method_9564()
              : Canvas.slab(class_2246.field_10262, false));
          if (lamp) c.set(x, y + 3, z, class_2246.field_16541);
        } else if (y < tf) { // enclosed part of the run
          for (int yy = y; yy <= Math.min(y + 4, tf); yy++)
            c.set(x, yy, z, yy == tf ? class_2246.field_10361.method_9564() : ashlar(c, x, yy, z));
          // field_10099 blocks go on the inner face at cx±2, three above the step, at absolute z
          // multiples of 3, and only while y+3 stays below tf.
          if (Math.floorMod(z, 3) == 0 && y + 3 < tf)
            c.set(cx + s * 2, y + 3, z, Canvas.facing(class_2246.field_10099,
                s < 0 ? class_2350.field_11034 : class_2350.field_11039));
        }
      }
      // The ceiling sits five above the step for k 5..8. At k = 5, y+5 equals tf, so the cell is
      // tiled as temple floor at z = cz+3. For smaller k it would sit above tf, so the well stays
      // open.
      if (!inHall && y + 5 <= tf) // ceiling over the enclosed run
        for (int x = cx - 3; x <= cx + 3; x++)
          c.set(x, y + 5, z, y + 5 == tf ? tile(c, x, z, cx, cz) : class_2246.field_10467.method_9564());
    }
    // at the foot of the stair
    int lz = topZ - steps - 1;
    // lz = topZ - steps - 1 = cz-16, one beyond the last step. field_10158 goes at cx±2 on the
    // hall floor. At cx±3 go dispensers aimed the way inward() gives for each side, each topped
    // with four candles.
    for (int s = -1; s <= 1; s += 2) {
      c.set(cx + s * 2, yb + 1, lz, class_2246.field_10158);
      c.dispenserWithArrows(cx + s * 3, yb + 1, lz,
          s < 0 ? class_2350.field_11034 : class_2350.field_11039);
      c.set(cx + s * 3, yb + 2, lz, Canvas.candles(class_2246.field_27099, 4, true));
    }
  }

  // ========================= throne hall =========================

  static void hall(Canvas c, int cx, int yb, int cz) {
    // top = yb+14 is the ceiling layer, leaving 13 clear blocks from yb+1 to yb+13.
    final int X = HX, Z0 = HZ0, Z1 = HZ1, top = yb + 14;
    // hollow shell: floor, ceiling and ashlar walls
    c.fill(cx - X - 2, yb - 1, cz + Z0 - 2, cx + X + 2, top, cz + Z1 + 2, (x, y, z) -> {
      int dx = x - cx;
      boolean inside = Math.abs(dx) <= X && z >= cz + Z0 && z <= cz + Z1 && y > yb && y < top;
      if (inside) return class_2246.field_10124.method_9564();
      if (y == yb) return floor(c, x, z, dx, cz);
      if (y == top) return ceiling(c, x, z, dx, cz);
      return ashlar(c, x, y, z);
    });
    // stepped benches along each long wall
    for (int s = -1; s <= 1; s += 2) for (int z = cz + Z0; z <= cz + Z1; z++) {
      // The three bench steps at |dx| 10, 11 and 12 are one, two and three blocks high. The lowest
      // is capped with a stair and the other two with field_10361; the tallest stands against the
      // wall at |dx| 13.
      for (int t = 0; t < 3; t++) {
        int x = cx + s * (X - 2 + t);
        for (int y = yb + 1; y <= yb + 1 + t; y++)
          c.set(x, y, z, class_2246.field_10467);
        c.set(x, yb + 1 + t, z, t == 0
            ? Canvas.stair(class_2246.field_10549,
                s < 0 ? class_2350.field_11039 : class_2350.field_11034, false)
            : class_2246.field_10361.method_9564());
      }
      // Pots stand on the middle bench, whose top is yb+2, at every third z from cz-27 to cz-3:
      // nine per side, clear of the dais, which ends at cz-29.
      if (Math.floorMod(z - cz, 3) == 0 && z < cz + Z1 - 1 && z > cz + Z0 + 6)
        c.pot(cx + s * (X - 1), yb + 3, z, SHERDS);
    }
    for (int s = -1; s <= 1; s += 2) {
      // wall bays: a pilaster every 6 blocks, decorated panels between
      int wx = cx + s * X;
      for (int z = cz + Z0; z <= cz + Z1; z++) {
        // m restarts at the back wall, so pilasters stand at z = cz-34, cz-28, …, cz-4, and panels
        // fill offsets 2, 3 and 4 of each six-block bay.
        int m = Math.floorMod(z - cz - Z0, 6);
        for (int y = yb + 3; y < top; y++) {
          if (m == 0) { // pilaster up to the ceiling
            // Pilasters stand at |dx| = 11, starting above the benches at yb+3. field_21212 sits
            // just under the ceiling with field_10184 below it, and field_10292 marks every third
            // course.
            c.set(wx - s, y, z, y == top - 1 ? class_2246.field_21212.method_9564()
                : y == top - 2 ? class_2246.field_10184.method_9564()
                : (y - yb) % 3 == 0 ? class_2246.field_10292.method_9564()
                : class_2246.field_10361.method_9564());
            continue;
          }
          class_2680 b = null;
          if (m == 3 && y >= yb + 6 && y <= yb + 11) { // centre panel
            int r = y - (yb + 6);
            // The centre panel fills rows yb+6..yb+11 of the |dx| = 12 column. From bottom to top,
            // r = 0..5 read field_10441, field_10205, field_37572, field_37572, field_10205,
            // field_10441.
            b = r == 0 || r == 5 ? class_2246.field_10441.method_9564()
                : r == 1 || r == 4 ? class_2246.field_10205.method_9564()
                : class_2246.field_37572.method_9564();
          } else if (m == 2 || m == 4) { // banded panel edges
            if (y < yb + 6 || y > yb + 11) continue;
            // Panel edges use the same rows, alternating by height: even y - yb gives field_10441,
            // odd gives field_10361. Offsets 1 and 5 are left untouched.
            b = (y - yb) % 2 == 0 ? class_2246.field_10441.method_9564()
                : class_2246.field_10361.method_9564();
          } else continue;
          c.set(wx, y, z, b);
        }
        // Each pilaster bay gets a field_10099 block at |dx| = 10, height yb+7, facing the way
        // inward() gives for its side.
        if (m == 0)
          c.set(wx - 2 * s, yb + 7, z, Canvas.facing(class_2246.field_10099,
              s < 0 ? class_2350.field_11034 : class_2350.field_11039));
      }
    }
    // candle stands along the aisle
    for (int z = cz + Z0 + 6; z <= cz + Z1 - 18; z += 4)
      for (int s = -1; s <= 1; s += 2) {
        // The loop visits z = cz-28, cz-24 and cz-20, because the bound cz+Z1-18 is cz-17. That
        // gives three stands per side at |dx| = 5.
        int x = cx + s * 5;
        c.set(x, yb + 1, z, class_2246.field_10117);
        c.set(x, yb + 2, z, Canvas.candles(class_2246.field_27099, 4, true));
      }
    // hanging lanterns along the long axis
    for (int z = cz + Z0 + 3; z <= cz + Z1 - 2; z += 6)
      for (int s = -1; s <= 1; s += 2) {
        // Lanterns hang at |dx| = 7, over the floor's field_37572 line and the ceiling's |dx| = 7
        // line, at z = cz-31 through cz-1 every 6: six per side.
        int x = cx + s * 7;
        c.hangLantern(x, top, z, 3, class_2246.field_16541);
      }
    // throne dais at the far end
    int tz = cz + Z0;
    // The dais fills out from the back wall: a 13 by 5 base at yb+1 and a 9 by 3 tier at yb+2,
    // each fronted by a stair row at tz+5 and tz+3.
    c.fill(cx - 6, yb + 1, tz, cx + 6, yb + 1, tz + 4, class_2246.field_10467.method_9564());
    c.fill(cx - 4, yb + 2, tz, cx + 4, yb + 2, tz + 2, class_2246.field_10361.method_9564());
    for (int x = cx - 6; x <= cx + 6; x++) c.set(x, yb + 1, tz + 5,
        Canvas.stair(class_2246.field_10549, class_2350.field_11043, false));
    for (int x = cx - 4; x <= cx + 4; x++) c.set(x, yb + 2, tz + 3,
        Canvas.stair(class_2246.field_10549, class_2350.field_11043, false));
    // The seat stair at tz+1 has a field_10205 back from yb+3 to yb+6 against the wall. It is
    // flanked by armrest stairs at cx±1 with field_10441 behind them.
    c.set(cx, yb + 3, tz + 1, Canvas.stair(class_2246.field_10549, class_2350.field_11035, false));
    c.fill(cx, yb + 3, tz, cx, yb + 6, tz, class_2246.field_10205.method_9564());
    c.set(cx - 1, yb + 3, tz + 1, Canvas.stair(class_2246.field_10549, class_2350.field_11034, false));
    c.set(cx + 1, yb + 3, tz + 1, Canvas.stair(class_2246.field_10549, class_2350.field_11039, false));
    c.set(cx - 1, yb + 3, tz, class_2246.field_10441);
    c.set(cx + 1, yb + 3, tz, class_2246.field_10441);
    c.chest(cx - 3, yb + 3, tz + 1, class_2350.field_11035, "chests/sand_temple_throne");
    c.chest(cx + 3, yb + 3, tz + 1, class_2350.field_11035, "chests/sand_temple_throne");
    // flanks of the dais: lecterns, steps up to a side ledge with pots
    for (int s = -1; s <= 1; s += 2) {
      // field_17350 at |dx| 5 stands on the base tier, just outside the upper tier (|dx| <= 4),
      // with class_3922.field_17353 false.
      c.set(cx + s * 5, yb + 2, tz + 1, class_2246.field_17350.method_9564()
          .method_11657(class_3922.field_17353, false));
      // Each side flight climbs outward from |dx| = 7 at yb+2 to |dx| = 10 at yb+5. Every step
      // stands on a field_10361 column filled down to yb+1.
      for (int k = 0; k < 4; k++) {
        int x = cx + s * (7 + k);
        c.set(x, yb + 2 + k, tz + 1, Canvas.stair(class_2246.field_10549,
            s < 0 ? class_2350.field_11039 : class_2350.field_11034, false));
        c.fill(x, yb + 1, tz + 1, x, yb + 1 + k, tz + 1, class_2246.field_10361.method_9564());
      }
      // The ledge at yb+5 covers |dx| 10..11 for z tz..tz+3. It replaces the k = 3 step at |dx|
      // 10, so the climb ends on the ledge.
      c.fill(cx + s * 10, yb + 5, tz, cx + s * 11, yb + 5, tz + 3, class_2246.field_10467.method_9564());
      // The rail at |dx| = 10 skips tz+1, the row the steps arrive on.
      for (int z = tz; z <= tz + 3; z++) if (z != tz + 1) c.set(cx + s * 10, yb + 6, z, class_2246.field_10630);
      c.pot(cx + s * 11, yb + 6, tz, SHERDS);
    }
    // z = tz-1 is the first shell layer behind the back interior face, so the relief sits in the
    // wall the hall looks at.
    emblem(c, cx, yb + 4, tz - 1); // set into the end wall behind the throne
    // statues facing down the hall
    for (int s = -1; s <= 1; s += 2) statue(c, cx + s * (X - 4), yb + 1, cz + Z0 + 8, class_2350.field_11035);
    // drifted sand
    drift(c, cx - X + 3, yb + 1, cz + Z1 - 1, 3);
    // Drift centres sit three blocks in from the side walls, at |dx| = 9. drift writes only where
    // c.air is true, so cells that fail that test keep their blocks.
    drift(c, cx + X - 3, yb + 1, cz + Z0 + 9, 2);
    drift(c, cx - X + 3, yb + 1, cz + Z0 + 14, 2);
    drift(c, cx + X - 3, yb + 1, cz + Z1 - 4, 3);

    // SAND_KING is spawned on the hall floor at z = cz-24, ten blocks in front of the back wall.
    // Its callback calls setDormant(true) on the spawned entity.
    c.mob(cx, yb + 1, cz - 24, ModEntities.SAND_KING.get(), 0.0F, (king) -> king.setDormant(true));
  }

  // ========================= set pieces =========================

  static void obelisk(Canvas c, int x, int y, int z) {
    // The base is a 3 by 3 pad, with a stair two blocks out from the centre on each side, given
    // d.method_10153().
    c.fill(x - 1, y, z - 1, x + 1, y, z + 1, class_2246.field_10467.method_9564());
    for (class_2350 d : class_2350.class_2353.field_11062)
      c.set(x + d.method_10148() * 2, y, z + d.method_10165() * 2,
          Canvas.stair(class_2246.field_10549, d.method_10153(), false));
    // Ten shaft blocks: i 3, 6 and 9 take field_10292, i 5 and 8 take field_10441, and the rest
    // take field_10361. No index meets both tests. field_10205 and field_27171 cap the shaft at
    // y+11 and y+12.
    for (int i = 1; i <= 10; i++) {
      var s = i % 3 == 0 ? class_2246.field_10292.method_9564()
          : i == 5 || i == 8 ? class_2246.field_10441.method_9564()
          : class_2246.field_10361.method_9564();
      c.set(x, y + i, z, s);
    }
    c.set(x, y + 11, z, class_2246.field_10205);
    c.set(x, y + 12, z, class_2246.field_27171);
  }

  /**
   * Lays a wall stub: a two-high post at the start, then single stones at offsets 2..len along the
   * chosen axis, then a slab one past the run, shifted one block sideways. Offset 1 is not set.
   * For len = 5 along z: stones at z+2..z+5, with z+3 decorated, and the slab at (x+1, z+6).
   */
  static void ruin(Canvas c, int x, int y, int z, boolean alongX, int len) {
    c.set(x, y, z, class_2246.field_10467);
    c.set(x, y + 1, z, class_2246.field_10361);
    if (len > 3) c.set(x, y + 2, z, Canvas.slab(class_2246.field_18890, false));
    for (int i = 2; i <= len; i++) { // every third stone is decorated
      int px = x + (alongX ? i : 0), pz = z + (alongX ? 0 : i);
      c.set(px, y, pz, i % 3 == 0 ? class_2246.field_10292.method_9564() : class_2246.field_10361.method_9564());
    }
    c.set(x + (alongX ? len + 1 : 1), y, z + (alongX ? 1 : len + 1), Canvas.slab(class_2246.field_10007, false));
  }

  static void statue(Canvas c, int x, int y, int z, class_2350 face) {
    // sx and sz give the axis across face: a face along z gives sx = 1 and sz = 0, so the figure's
    // width runs along x. fx and fz push front details one block forward.
    int fx = face.method_10148(), fz = face.method_10165(), sx = fz != 0 ? 1 : 0, sz = fx != 0 ? 1 : 0;
    // The plinth is 3 by 3 by 2: field_10292 on the lower course, field_10467 on the upper.
    c.fill(x - 1, y, z - 1, x + 1, y + 1, z + 1, (bx, by, bz) ->
        by == y ? class_2246.field_10292.method_9564() : class_2246.field_10467.method_9564());
    for (int s = -1; s <= 1; s += 2) for (int yy = y + 2; yy <= y + 3; yy++)
      c.set(x + sx * s, yy, z + sz * s, class_2246.field_10467);
    c.set(x, y + 3, z, class_2246.field_10205);
    for (int s = -1; s <= 1; s++) c.set(x + sx * s, y + 4, z + sz * s, s == 0
        ? class_2246.field_10361.method_9564() : class_2246.field_10441.method_9564());
    for (int s = -1; s <= 1; s++) for (int yy = y + 5; yy <= y + 6; yy++)
      c.set(x + sx * s, yy, z + sz * s, class_2246.field_10467);
    c.set(x, y + 6, z, class_2246.field_10205);
    for (int s = -1; s <= 1; s++) c.set(x + sx * s, y + 7, z + sz * s, class_2246.field_23869);
    // The field_23861 stair one block forward at y+7 takes face.method_10153().
    c.set(x + fx, y + 7, z + fz, Canvas.stair(class_2246.field_23861, face.method_10153(), false));
    c.set(x + sx, y + 8, z + sz, class_2246.field_23869);
    c.set(x - sx, y + 8, z - sz, class_2246.field_23869);
    // arms, with a staff on one side
    for (int s = -1; s <= 1; s += 2) {
      for (int yy = y + 6; yy <= y + 7; yy++) c.set(x + sx * 2 * s, yy, z + sz * 2 * s, class_2246.field_10441);
    }
    // On the positive side, two field_10467 blocks at y+5 bridge from the arm to the staff column
    // one block forward. That column runs from y to y+7, skipping y+5 where field_10467 already
    // sits, and is capped with field_10205 at y+8.
    c.set(x + sx * 2 + fx, y + 5, z + sz * 2 + fz, class_2246.field_10467);
    c.set(x + sx * 2, y + 5, z + sz * 2, class_2246.field_10467);
    for (int yy = y; yy <= y + 7; yy++) if (yy != y + 5) c.set(x + sx * 2 + fx, yy, z + sz * 2 + fz, class_2246.field_23985);
    c.set(x + sx * 2 + fx, y + 8, z + sz * 2 + fz, class_2246.field_10205);
  }

  /**
   * Heaps field_10102 in a roughly round mound. A column's height is round((r - d) * 0.8), where d
   * is its distance from the centre plus 0.8 times a c.h value. For r = 3 and a c.h value of 0,
   * the centre and its four neighbours get round(2.4) and round(1.6), both 2. Distance 2 gives 1,
   * and distance 3 gives 0, so the loop adds nothing there.
   */
  static void drift(Canvas c, int x, int y, int z, int r) {
    for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) {
      double d = Math.hypot(dx, dz) + c.h(x + dx, y, z + dz, 77) * 0.8;
      int h = (int) Math.round((r - d) * 0.8);
      for (int i = 0; i < h; i++) if (c.air(x + dx, y + i, z + dz))
        c.set(x + dx, y + i, z + dz, class_2246.field_10102);
    }
  }

  // ========================= floors & ceilings =========================

  static class_2680 floor(Canvas c, int x, int z, int dx, int cz) {
    // The result depends on |dx| and on z - cz. The centre strip is field_10483 at dx = 0 and
    // field_10518 at |dx| = 1.
    int dist = Math.abs(dx);
    if (dist <= 1) return dist == 0 ? class_2246.field_10483.method_9564()
        : class_2246.field_10518.method_9564(); // centre strip
    if (dist <= 3) { // patterned runner beside the centre strip
      // The runner repeats every 4 in z. At |dx| = 2 (j = 0) the dark block falls on i = 0 and 2,
      // alternating. At |dx| = 3 (j = 1) only i = 2 is light. So z - cz = 6 gives i = 2: dark at
      // |dx| 2 and light at |dx| 3.
      int i = Math.floorMod(z - cz, 4), j = dist - 2;
      boolean dark = (i == 0) || (j == 1 && i != 2) || (j == 0 && i == 2);
      return dark ? class_2246.field_10518.method_9564() : class_2246.field_10467.method_9564();
    }
    // Beyond the runner, |dx| 4 gives field_10292 and |dx| 7 a field_37572 line. Other columns get
    // field_10361 cross bands every 6 in z and field_10467 elsewhere. The |dx| 7 test comes before
    // the band test, so that line runs unbroken.
    if (dist == 4) return class_2246.field_10292.method_9564();
    if (dist == 7) return class_2246.field_37572.method_9564();
    if (Math.floorMod(z - cz, 6) == 0) return class_2246.field_10361.method_9564();
    return class_2246.field_10467.method_9564();
  }

  /**
   * Within a cross band, |dx| 2, 6, 10 and 14 take field_37572 and the rest take field_10441. The
   * band test comes first, so at |dx| = 7 on a band the result is field_10441, not field_10361.
   */
  static class_2680 ceiling(Canvas c, int x, int z, int dx, int cz) {
    // cross bands every 6 blocks, a line along |dx| == 7
    if (Math.floorMod(z - cz, 6) == 0)
      return Math.abs(dx) % 4 == 2 ? class_2246.field_37572.method_9564() : class_2246.field_10441.method_9564();
    return Math.abs(dx) == 7 ? class_2246.field_10361.method_9564() : class_2246.field_10467.method_9564();
  }

  /**
   * Sets the character grid into the wall as a relief in the x-y plane at a fixed z. Each
   * 17-character row is centred on cx, covering cx-8..cx+8, and row r goes to y + 9 - r. Called
   * with yb+4, the grid spans yb+13 at the top to yb+5 at the bottom. G, L, E and O map to four
   * blocks; any other character, such as '.', leaves the cell as it was.
   */
  static void emblem(Canvas c, int cx, int y, int z) {
    String[] art = {
        "......LGGGL......",
        "....LGGLLLGGL....",
        "LL.LGGL.E.LGGL.LL",
        "GGLLGGLEOELGGLLGG",
        ".GGGLGL.E.LGLGGG.",
        "..GGLLGGLGGLLGG..",
        "...GL..GGG..LG...",
        "......L.G.L......",
        ".....L..G..L....."};
    for (int r = 0; r < art.length; r++) for (int i = 0; i < art[r].length(); i++) {
      var b = switch (art[r].charAt(i)) {
        case 'G' -> class_2246.field_10205;
        case 'L' -> class_2246.field_10441;
        case 'E' -> class_2246.field_10234;
        case 'O' -> class_2246.field_37572;
        default -> null;
      };
      if (b != null) c.set(cx - art[r].length() / 2 + i, y + art.length - r, z, b.method_9564());
    }
  }
}
