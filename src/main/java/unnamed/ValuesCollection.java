/*
 * View over the values of backingMap. Size, clear and contains all go straight to the map, and add
 * always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class ValuesCollection extends MutableCollectionBase implements MutableMarker {

   public final MapBuilder backingMap;

   public ValuesCollection(MapBuilder backingMap) {
      this.backingMap = backingMap;
   }

   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final int getSize() {
      return backingMap.count;
   }

   @Override
   public final void clear() {
      backingMap.clear();
   }

   @Override
   public final boolean contains(Object element) {
      return backingMap.containsValue(element);
   }

   @Override
   public final Iterator iterator() {
      // Each call builds eight fresh cursors, all created with argument 2, and hands them together
      // with backingMap to a new ValuesIterator.
      NodeCursor[] cursors = new NodeCursor[8];

      for(int i = 0; i < 8; ++i) {
         cursors[i] = new ValueCursor((byte)2);
      }

      return new ValuesIterator(this.backingMap, cursors);
   }
}
