package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzbw;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class AsMapView extends AbstractMap {
   public final transient Map backingMap;
   public transient AbstractCollection valuesCache;
   public transient AbstractSet entrySetCache;
   public final Serializable owner;
   // Selects the owner type: 0 = KeyedListStore, 1 = zzbw, otherwise KeyedListMap
   public final int mode;

    public AsMapView(Serializable owner, Map backingMap, int mode) {
      super();
      this.mode = mode;
      this.owner = owner;
      this.backingMap = backingMap;
   }
   public AsMapView(KeyedListMap owner, Map backingMap) {
   this(Objects.requireNonNull(owner), backingMap, 2);
}

    public EntryPair toWrappedEntry(Entry entry) {
        Object key = entry.getKey();
        KeyedListStore store = (KeyedListStore)this.owner;
        List value = (List)entry.getValue();
        WrappedList list = value instanceof RandomAccess ? new RandomAccessWrappedList(store, key, value, null) : new WrappedList(store, key, value, null);
        return new EntryPair(key, list);
    }
    public SimpleImmutableEntry toImmutableEntry(Entry entry) {
        Object key = entry.getKey();
        Collection value = (Collection)entry.getValue();
        KeyedListMap listMap = (KeyedListMap)this.owner;
        List list = (List)value;
        WrappedList wrapped = list instanceof RandomAccess ? new ListMapRandomAccessList(listMap, key, list, null) : new WrappedList(listMap, key, list, null);
        return new SimpleImmutableEntry(key, wrapped);
    }
    public final void clear() {
      switch(this.mode) {
         case 0:
            if (this.backingMap == ((KeyedListStore)this.owner).map) {
               ((KeyedListStore)this.owner).clearAll();
            } else {
               EntryIterator i = new EntryIterator(this);

               while(i.hasNext()) {
                  i.next();
                  i.remove();
               }
            }

            return;
         case 1:
            if (this.backingMap == ((zzbw)this.owner).c) {
               CollectionMap barcodeMap = ((zzbw)this.owner).c;
               for (Collection collection : (Collection<Collection>)barcodeMap.values()) {
                  collection.clear();
               }
               barcodeMap.clear();
            } else {
               EntryIterator i = new EntryIterator(this, (byte)0);

               while(i.hasNext()) {
                  i.next();
                  i.remove();
               }
            }

            return;
         default:
            if (this.backingMap == ((KeyedListMap)this.owner).map) {
               ((KeyedListMap)this.owner).clearAll();
            } else {
               EntryIterator i = new EntryIterator(this, '\u0000');

               while(i.hasNext()) {
                  i.next();
                  i.remove();
               }
            }

      }
   }

   public final boolean containsKey(Object key) {
      boolean found = false;
      switch(this.mode) {
         case 0:
            Objects.requireNonNull(this.backingMap);
            try {
               found = this.backingMap.containsKey(key);
            } catch (ClassCastException | NullPointerException e) {
            }
            return found;
         case 1:
            Objects.requireNonNull(this.backingMap);
            try {
               found = this.backingMap.containsKey(key);
            } catch (ClassCastException | NullPointerException e) {
            }
            return found;
         default:
            Objects.requireNonNull(this.backingMap);
            try {
               found = this.backingMap.containsKey(key);
            } catch (ClassCastException | NullPointerException e) {
            }
            return found;
      }
   }

   public final Set entrySet() {
      switch(this.mode) {
         case 0:
            StoreEntrySet entries = (StoreEntrySet)this.entrySetCache;
            if (entries == null) {
               this.entrySetCache = entries = new StoreEntrySet(this);
            }

            return entries;
         case 1:
            BarcodeEntrySet barcodeEntries = (BarcodeEntrySet)this.entrySetCache;
            if (barcodeEntries == null) {
               this.entrySetCache = barcodeEntries = new BarcodeEntrySet(this);
            }

            return barcodeEntries;
         default:
            ListMapEntrySet listEntries = (ListMapEntrySet)this.entrySetCache;
            if (listEntries == null) {
               this.entrySetCache = listEntries = new ListMapEntrySet(this);
            }

            return listEntries;
      }
   }

   public final boolean equals(Object o) {
      switch(this.mode) {
         case 0:
            return this == o || this.backingMap.equals(o);
         case 1:
            return this == o || this.backingMap.equals(o);
         default:
            return this == o || this.backingMap.equals(o);
      }
   }

   public final Object get(Object key) {
      switch(this.mode) {
         case 0:
            Objects.requireNonNull(this.backingMap);
            Object storeValue = null;
            try {
               storeValue = this.backingMap.get(key);
            } catch (ClassCastException | NullPointerException e) {
            }
            Collection storeCollection = (Collection)storeValue;
            if (storeCollection == null) {
               return null;
            } else {
               KeyedListStore store = (KeyedListStore)this.owner;
               List storeList = (List)storeCollection;
               return storeList instanceof RandomAccess ? new RandomAccessWrappedList(store, key, storeList, null) : new WrappedList(store, key, storeList, null);
            }
         case 1:
            Objects.requireNonNull(this.backingMap);
            Object barcodeValue = null;
            try {
               barcodeValue = this.backingMap.get(key);
            } catch (ClassCastException | NullPointerException e) {
            }
            Collection barcodeCollection = (Collection)barcodeValue;
            if (barcodeCollection == null) {
               return null;
            } else {
               zzbw barcodeOwner = (zzbw)this.owner;
               barcodeOwner.getClass();
               List barcodeList = (List)barcodeCollection;
               return barcodeList instanceof RandomAccess ? new BarcodeRandomAccessList(barcodeOwner, key, barcodeList, null) : new WrappedList(barcodeOwner, key, barcodeList, null);
            }
         default:
            Objects.requireNonNull(this.backingMap);
            Object listValue = null;
            try {
               listValue = this.backingMap.get(key);
            } catch (ClassCastException | NullPointerException e) {
            }
            Collection listCollection = (Collection)listValue;
            if (listCollection == null) {
               return null;
            } else {
               KeyedListMap listMap = (KeyedListMap)this.owner;
               List listItems = (List)listCollection;
               return listItems instanceof RandomAccess ? new ListMapRandomAccessList(listMap, key, listItems, null) : new WrappedList(listMap, key, listItems, null);
            }
      }
   }

   public final int hashCode() {
      switch(this.mode) {
         case 0:
            return this.backingMap.hashCode();
         case 1:
            return this.backingMap.hashCode();
         default:
            return this.backingMap.hashCode();
      }
   }

   public Set keySet() {
      StoreKeySet storeKeys;
      Set listKeys;
      KeyedListMap listMap;
      KeyedListStore store;
      switch(this.mode) {
         case 0:
            store = (KeyedListStore)this.owner;
            storeKeys = store.keySetCache;
            if (storeKeys == null) {
               Map storeMap = store.map;
               if (storeMap instanceof NavigableMap) {
                  storeKeys = new StoreNavigableKeySet(store, (NavigableMap)storeMap);
               } else if (storeMap instanceof SortedMap) {
                  storeKeys = new StoreSortedKeySet(store, (SortedMap)storeMap);
               } else {
                  storeKeys = new StoreKeySet(store, storeMap);
               }

               store.keySetCache = storeKeys;
            }

            return storeKeys;
         case 1:
            return ((zzbw)this.owner).k();
         default:
            listMap = (KeyedListMap)this.owner;
            listKeys = listMap.keySetCache;
            if (listKeys == null) {
               Map listBacking = listMap.map;
               if (listBacking instanceof NavigableMap) {
                  listKeys = new ListMapNavigableKeySet(listMap, (NavigableMap)listBacking);
               } else if (listBacking instanceof SortedMap) {
                  listKeys = new ListMapSortedKeySet(listMap, (SortedMap)listBacking);
               } else {
                  listKeys = new ListMapKeySet(listMap, listBacking);
               }

               listMap.keySetCache = listKeys;
            }

            return listKeys;
      }
   }

   public final Object remove(Object key) {
      switch(this.mode) {
         case 0:
            Collection storeRemoved = (Collection)this.backingMap.remove(key);
            if (storeRemoved == null) {
               return null;
            } else {
               KeyedListStore store = (KeyedListStore)this.owner;
               List storeList = (List)store.listFactory.get();
               storeList.addAll(storeRemoved);
               store.totalSize -= storeRemoved.size();
               storeRemoved.clear();
               return storeList;
            }
         case 1:
            Collection barcodeRemoved = (Collection)this.backingMap.remove(key);
            if (barcodeRemoved == null) {
               return null;
            } else {
               zzbw barcodeOwner = (zzbw)this.owner;
               ArrayList barcodeList = new ArrayList(3);
               barcodeList.addAll(barcodeRemoved);
               barcodeRemoved.size();
               barcodeRemoved.clear();
               return barcodeList;
            }
         default:
            Collection listRemoved = (Collection)this.backingMap.remove(key);
            if (listRemoved == null) {
               return null;
            } else {
               KeyedListMap listMap = (KeyedListMap)this.owner;
               List listItems = (List)listMap.listFactory.create();
               listItems.addAll(listRemoved);
               listMap.totalSize -= listRemoved.size();
               listRemoved.clear();
               return listItems;
            }
      }
   }
   public final int size() {
      switch(this.mode) {
         case 0:
            return this.backingMap.size();
         case 1:
            return this.backingMap.size();
         default:
            return this.backingMap.size();
      }
   }

   public final String toString() {
      switch(this.mode) {
         case 0:
            return this.backingMap.toString();
         case 1:
            return this.backingMap.toString();
         default:
            return this.backingMap.toString();
      }
   }

   public final Collection values() {
      ValuesView view;
      switch(this.mode) {
         case 0:
            view = (ValuesView)this.valuesCache;
            if (view == null) {
               view = new ValuesView(this, 2);
               this.valuesCache = view;
            }

            return view;
         case 1:
            view = (ValuesView)this.valuesCache;
            if (view == null) {
               view = new ValuesView(this, 4);
               this.valuesCache = view;
            }

            return view;
         default:
            view = (ValuesView)this.valuesCache;
            if (view == null) {
               view = new ValuesView(this, 7);
               this.valuesCache = view;
            }

            return view;
      }
   }
}
