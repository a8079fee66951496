package unnamed;

import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzgxw;
import com.google.android.gms.internal.ads.zzhaa;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry-set view over an ImmutableMap that extends zzgxw and keeps an entries array plus a count.
 * Membership is checked against the map, not the array, and size returns the stored count.
 * Iteration, array copying and list views all go through k(): iterator() and d_4() both open a
 * list iterator at index 0, and o() forwards to k().o.
 */
public final class ImmutableMapEntrySet3
  extends zzgxw
{
  @Override
  public final zzhaa d_4()
  {
    return k().listIterator(0);
  }
  
  public final transient ImmutableMap map;
  public final transient Object[] entries;
  /**
   * Holds the third constructor argument, which size() returns.
   */
  public final transient int offset;
  
  public ImmutableMapEntrySet3(ImmutableMap map, Object[] entries, int offset) {
    this.map = map;
    this.entries = entries;
    
    this.offset = offset;
  }
  
  @Override
  public final boolean contains(Object object) {
    if ((object instanceof Map.Entry)) {
      Map.Entry entry = (Map.Entry)object;
      Object key = entry.getKey();
      Object value = entry.getValue();
      // Entries with a null value are never contained; otherwise an entry matches only when the
      // map holds an equal value for its key, and a missing key gives no match.
      if ((value != null) && (value.equals(map.get(key)))) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final boolean m()
  {
    return true;
  }
  
  @Override
  public final Iterator iterator()
  {
    return k().listIterator(0);
  }
  
  @Override
  public final int o(Object[] object, int offset)
  {
    return k().o(object, offset);
  }
  
  @Override
  public final zzgxm u()
  {
    // Each call wraps this set in a new ImmutableListIterable.
    return new ImmutableListIterable(this);
  }
  
  @Override
  public final int size()
  {
    // The count comes from construction, not from entries.length.
    return offset;
  }
}
