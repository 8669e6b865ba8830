package app.di.factory;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewIdStore {
   public final t.b_2 idMap = new t.b_2<>();

   /**
    * A null name gives -1. Any other name gets an id generated on first use, and the same id is
    * returned on later calls for that name.
    */
   public final int getViewId(String name) {
      if (name == null) {
         return -1;
      } else {
         t.i_2 map = this.idMap;
         Object id = map.getOrDefault(name, null);
         if (id == null) {
            // Reading this field makes sure Q.Q_2 is initialised before an id is generated.
            WeakHashMap<View, Q.c0_2> tags = Q.Q_2.a;
            id = View.generateViewId();
            map.put(name, id);
         }

         return ((Number)id).intValue();
      }
   }
}
