/*
 * Holds one delegate object whose kind is chosen by the constructor and recorded in
 * switching_field. Each interface method casts that delegate to the type it expects. The delegate
 * can be a map of string lists, a lazily filled HashMap cache, a deque pool capped at 20, a state
 * layer for ripple drawing, a weak view reference, a measurement object, or any object passed in.
 * Callers must use only the methods that match the delegate's kind, since the others fail on the
 * cast. Only kind 0 has its own toString output.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TypedDelegateBase implements AnimatableValue, LoaderFactory, StateListener, ValueStore, ServiceScope, Delegate {
  public final int switching_field;
  public final Object delegate;

  public abstract void bindItem(ItemHolder holder, ResultSupplier supplier);

  public abstract void attachTo(ViewGroup container, SplashHost host);

  public abstract Object createItem(Object item);

  public abstract void releaseItem(ItemHolder holder);

  /**
   * Kind 4 gets a HashMap for computeIfAbsent and kind 7 an EntryStore. Every other value gets an
   * ArrayDeque sized 20, matching the cap in offerBounded.
   */
  public TypedDelegateBase(int i) {
    this.switching_field = i;
    switch (i) {
      case 4:
        this.delegate = new HashMap<>();
        return;
      case 7:
        this.delegate = new EntryStore();
        return;
      default:
        // Bounded pool, see offerBounded
        this.delegate = new ArrayDeque<>(20);
        return;
    }
  }

  /**
   * Kind 12 keeps the view only through a weak reference, so this object does not keep the view
   * reachable.
   */
  public TypedDelegateBase(View view) {
    this.switching_field = 12;
    this.delegate = new WeakReference<>(view);
  }

  /**
   * Kind 13 requires a non-null measurement object, which forwardToWorker later reads.
   */
  public TypedDelegateBase(zzic delegate) {
    this.switching_field = 13;
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
  }

  public TypedDelegateBase(Object delegate, int i) {
    this.switching_field = i;
    this.delegate = delegate;
  }

  public TypedDelegateBase(ValueSource delegate) {
    this.switching_field = 3;
    // getClass throws NullPointerException on a null source, so null fails at construction.
    delegate.getClass();
    this.delegate = delegate;
  }

  public TypedDelegateBase(boolean bounded, AlphaSource alphaSource) {
    this.switching_field = 5;
    this.delegate = new StateLayer(bounded, alphaSource);
  }

  public TypedDelegateBase(SplashSource delegate) {
    this.switching_field = 6;
    StringResolver.checkNotNullParameter("", "");
    this.delegate = delegate;
  }

  @Override
  public List getKeyframes() {
    return (List) this.delegate;
  }

  @Override
  public boolean isStatic() {
    List list = (List) this.delegate;
    // An empty list or a single static keyframe counts as static. One non-static keyframe, or any
    // two keyframes, gives false.
    return list.isEmpty() || list.size() == 1 && ((KeyframeEntry) list.get(0)).isStatic();
  }

  public void addToKey(String value, String substring) {
    value.getClass();
    substring.getClass();
    // The value is checked before the list is fetched or created, so a null value leaves the map
    // unchanged.
    requireValue(substring);
    List orCreateList = getOrCreateList(value);
    orCreateList.add(substring);
  }

  public void subscribeAll(ThemeBase delegateType) {
    delegateType.getClass();
    delegateType.observe(new IndexedListener(this, 4));
  }

  public void drawStateLayer(ForwardingDrawScope scope, float radius, long color) {
    CanvasDrawScope2 drawScope = scope.drawScope;
    StateLayer state = (StateLayer) this.delegate;
    boolean bounded = state.bounded;
    float targetRadius;
    // A NaN radius means none was given, so it is computed from the draw size and the bounded
    // flag. Otherwise the given radius is converted to pixels.
    if (Float.isNaN(radius)) {
      targetRadius = AdsInitializer2.computeRadius(scope, bounded, drawScope.getSize());
    } else {
      targetRadius = scope.toPx(radius);
    }
    float alpha = ((Number) ((Animator2) state.alphaAnimation).getValue()).floatValue();
    // Nothing is drawn while the animated alpha is zero or below.
    if (alpha > 0.0f) {
      long layerColor = ColorValue.withAlpha(color, alpha);
      // Bounded layers clip to the draw area between save and restore, then restore the saved
      // size, so the clip does not carry into later drawing.
      if (bounded) {
        float width = Dimens.width(drawScope.getSize());
        float height = Dimens.height(drawScope.getSize());
        DeferredInsets drawContext = drawScope.drawContext;
        long previousSize = drawContext.getSize();
        drawContext.getCanvas().save();
        ((DeferredInsets) ((BaseIntentProvider) drawContext.transform).owner).getCanvas().clipRect(0.0f, 0.0f, width, height, 1);
        SectionPayloadReader.drawCircle(scope, layerColor, targetRadius, 0L, 124);
        drawContext.getCanvas().restore();
        drawContext.setSize(previousSize);
        return;
      }
      SectionPayloadReader.drawCircle(scope, layerColor, targetRadius, 0L, 124);
    }
  }

  public List getOrCreateList(String key) {
    Map map = (Map) this.delegate;
    List list = (List) map.get(key);
    // A new list is stored under the key, so repeated calls for one key share the same list.
    if (list == null) {
      list = new ArrayList<>();
      requireKey(key);
      map.put(key, list);
    }
    return list;
  }

  public Object computeIfAbsent(Object key) {
    Object obj;
    // Lookup, creation and insert all happen under the map's lock, so each key's item is created
    // once even with concurrent callers. A null stored for a key is returned as null later,
    // without being created again.
    synchronized (((HashMap) this.delegate)) {
      if (!((HashMap) this.delegate).containsKey(key)) {
        Object created = createItem(key);
        ((HashMap) this.delegate).put(key, created);
        return created;
      }
      obj = ((HashMap) this.delegate).get(key);
    }
    return obj;
  }

  public String getFirstValue(String key) {
    List list = getValues(key);
    if (list != null) {
      // Returns null when the key has no list; otherwise returns firstOrNull's result for that
      // list.
      return (String) ListExtensions.firstOrNull(list);
    }
    return null;
  }

  public void offerBounded(PooledItem element) {
    ArrayDeque queue = (ArrayDeque) this.delegate;
    // An element offered while the pool already holds 20 is dropped.
    if (queue.size() < 20) {
      queue.offer(element);
    }
  }

  @Override
  public void onCreateState(Bundle bundle) {
    ((BundleListener) this.delegate).onCreateState(bundle);
  }

  public void requireKey(String key) {
    key.getClass();
  }

  @Override
  public void onSaveState(Bundle bundle) {
    ((BundleListener) this.delegate).onSaveState(bundle);
  }

  public void requireValue(String key) {
    key.getClass();
  }

  public void forwardToWorker() {
    // Reads the worker from the measurement delegate, passes it to zzic.g, then calls its R
    // method.
    zzhz worker = ((zzic) this.delegate).g;
    zzic.g(worker);
    worker.R();
  }

  @Override
  public Set entries() {
    Set set = ((Map) this.delegate).entrySet();
    set.getClass();
    // The returned set is read-only but is a view, so it reflects later changes to the map.
    Set unmodifiable = Collections.unmodifiableSet(set);
    unmodifiable.getClass();
    return unmodifiable;
  }

  @Override
  public boolean isCaseInsensitive() {
    return true;
  }

  @Override
  public void onRestoreState(Bundle bundle) {
    ((BundleListener) this.delegate).onRestoreState(bundle);
  }

  @Override
  public void clear() {
    ((Map) this.delegate).clear();
  }

  @Override
  public boolean contains(String str) {
    str.getClass();
    return ((Map) this.delegate).containsKey(str);
  }

  @Override
  public zzae getMeasurementDefaults() {
    throw null;
  }

  @Override
  public boolean isEmpty() {
    return ((Map) this.delegate).isEmpty();
  }

  @Override
  public zzgu getMeasurementLog() {
    throw null;
  }

  @Override
  public Set names() {
    return ((Map) this.delegate).keySet();
  }

  @Override
  public void setValues(String key, List list) {
    key.getClass();
    list.getClass();
    // Every value is checked before any is added, so a null value leaves the list's contents
    // unchanged. The list for the key may still have been created empty.
    List orCreateList = getOrCreateList(key);
    Iterator it = list.iterator();
    while (it.hasNext()) {
      requireValue((String) it.next());
    }
    CollectionUtils.addAll(orCreateList, list);
  }

  @Override
  public Clock getClock() {
    throw null;
  }

  @Override
  public Loader build(LoaderRegistry registry) {
    // Each build call returns a new loader around the serializer delegate, with selector 2.
    return new MultiTypeModelLoader((FileSerializer) this.delegate, 2);
  }

  @Override
  public String toString() {
    switch (switching_field) {
      case 0:
        {
          StringBuilder builder = new StringBuilder();
          List list = (List) this.delegate;
          // Kind 0 returns an empty string for an empty list. Otherwise it lists the values, so a
          // list of a and b gives values=[a, b].
          if (!list.isEmpty()) {
            builder.append("values=");
            builder.append(Arrays.toString(list.toArray()));
          }
          return builder.toString();
        }
      default:
        return super.toString();
    }
  }

  @Override
  public List getValues(String value) {
    value.getClass();
    // Returns the stored list itself, so a caller's changes show in this object. Returns null when
    // the key is absent.
    return (List) ((Map) this.delegate).get(value);
  }

  @Override
  public zzhz getMeasurementWorker() {
    throw null;
  }

  @Override
  public Context getContext() {
    throw null;
  }
}
