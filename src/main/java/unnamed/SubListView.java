/*
 * View over a range of an m0 list, kept as an offset and a length into backingList.
 */
package unnamed;

import java.util.List;

public final class SubListView extends f0 {
   public final m0 backingList;
   public final int offset;
   public final int length;

   public SubListView(m0 backingList, int fromIndex, int toIndex) {
      super(0);
      this.backingList = backingList;
      this.offset = fromIndex;
      ae0.m(fromIndex, toIndex, backingList.b());
      // Example: fromIndex 2 and toIndex 5 give length 3, and get(0) reads backingList index 2.
      this.length = toIndex - fromIndex;
   }

   @Override
   public int b() {
      return this.length;
   }

   @Override
   public Object get(int index) {
      ae0.k(index, this.length);
      return this.backingList.get(this.offset + index);
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      ae0.m(fromIndex, toIndex, this.length);
      m0 backing = this.backingList;
      int start = this.offset;
      // Nested views target the original list directly, e.g. offset 2 with subList(1, 3) covers
      // backing indices 3 up to 5.
      return new SubListView(backing, fromIndex + start, start + toIndex);
   }
}
