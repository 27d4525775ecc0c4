package app.telemetry;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import androidx.compose.ui.input.pointer.PointerInputEvent;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds either the report rate limiter state or the pointer id mapping used
 * to translate motion events; each constructor sets up one of the two uses.
 */
public final class RateLimiter
{
  public final Cloneable lastSeenByKey;
  public final Cloneable countByKey;
  public final AbstractList recentTimes;
  public int totalCount;
  public int fatalCount;
  public long day;

  public RateLimiter(String persisted)
  {
    this.lastSeenByKey = new HashMap();
    this.recentTimes = new ArrayDeque();
    this.day = -1L;
    this.countByKey = new HashMap();
    if (persisted != null) {
      try {
        this.load(persisted);
      }
      catch (Throwable e) {
        ResultKt.createFailure(e);
      }
    }
  }

  /**
   * Decides whether a report with this fingerprint may go out now. Repeats
   * within a minute, more than 30 non-fatal reports a minute, 10 reports per
   * fingerprint a day and 100 non-fatal or 20 fatal reports a day are refused.
   */
  public synchronized SendDecision tryAcquire(String fingerprint, boolean fatal, long now)
  {
    long millisPerDay = 86400000L;
    long today = now / millisPerDay;
    if (today != this.day) {
      this.day = today;
      this.totalCount = 0;
      this.fatalCount = 0;
      ((HashMap)this.countByKey).clear();
    }

    if (!fatal) {
      Long lastSeen = (Long)((HashMap)this.lastSeenByKey).get(fingerprint);
      if (lastSeen != null &&
          now - lastSeen < 60000L) {
        return SendDecision.DUP;
      }

    }

    while (!((ArrayDeque)this.recentTimes).isEmpty()
      && now - ((Number)((ArrayDeque)this.recentTimes).first()).longValue() >= 60000L) {
      ((ArrayDeque)this.recentTimes).removeFirst();
    }

    if (!fatal && ((ArrayDeque)this.recentTimes)
      .size() >= 30) {
      return SendDecision.RATE;
    }

    Integer fpCount = (Integer)((HashMap)this.countByKey).get(fingerprint);
    if ((fpCount == null ? Integer.valueOf(0) : fpCount).intValue() >= 10) {
      return SendDecision.RATE;
    }

    if (fatal) {
      if (this.fatalCount >= 20) {
        return SendDecision.RATE;
      }
    } else if (this.totalCount >= 100) {
      return SendDecision.RATE;
    }

    Long boxedNow = Long.valueOf(now);
    ((HashMap)this.lastSeenByKey).put(fingerprint, boxedNow);
    if (((HashMap)this.lastSeenByKey).size() > 200) {
      Set entries = ((HashMap)this.lastSeenByKey).entrySet();
      Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");
      CollectionsKt.removeAll((Iterable)entries, new FilterFunction(now,
        0));
    }

    ((ArrayDeque)this.recentTimes)
      .addLast(Long.valueOf(now));
    HashMap countByKey2 = (HashMap)this.countByKey;
    Integer count = (Integer)countByKey2.get(fingerprint);
    countByKey2.put(fingerprint, Integer.valueOf(
      (count == null ? Integer.valueOf(0) : count).intValue() + 1));
    if (fatal) {
      this.fatalCount += 1;
    } else {
      this.totalCount += 1;
    }

    return SendDecision.OK;
  }

  /**
   * Converts a motion event into pointer data, giving every pointer id a
   * stable unique id; returns null for cancel events.
   */
  public PointerInputEvent translateEvent(MotionEvent aMotion, K0.z_2 pointerEvent)
  {
    int actionMaskedEvent = aMotion.getActionMasked();
    SparseLongArray idToUniqueMapping = (SparseLongArray)this.lastSeenByKey;
    SparseBooleanArray indexToIsStylusMapping = (SparseBooleanArray)this.countByKey;
    if (actionMaskedEvent == 3) {
      idToUniqueMapping.clear();
      indexToIsStylusMapping.clear();
      return null;
    }

    if (aMotion.getPointerCount() == 1) {
      int newToolType = aMotion.getToolType(0);
      int newSource = aMotion.getSource();
      if (newToolType != this.totalCount || newSource != this.fatalCount) {
        this.totalCount = newToolType;
        this.fatalCount = newSource;
        indexToIsStylusMapping.clear();
        idToUniqueMapping.clear();
      }

    }

    switch (aMotion.getActionMasked()) {
    case 0:
    case 5: {
      int actionIndex = aMotion.getActionIndex();
      int pointerId = aMotion.getPointerId(actionIndex);
      if (idToUniqueMapping.indexOfKey(pointerId) < 0) {
        long uniqueId = this.day;
        this.day = 1L + uniqueId;
        idToUniqueMapping.put(pointerId, uniqueId);
        if (aMotion.getToolType(actionIndex) == 3) {
          indexToIsStylusMapping.put(pointerId, true);
        }
      }
      break;
    }
    case 9: {
      int pointerId = aMotion.getPointerId(0);
      if (idToUniqueMapping.indexOfKey(pointerId) < 0) {
        long uniqueId = this.day;
        this.day = 1L + uniqueId;
        idToUniqueMapping.put(pointerId, uniqueId);
      }
      break;
    }
    default:
      break;
    }

    boolean hover;
    switch (actionMaskedEvent) {
    case 7:
    case 9:
    case 10:
      hover = true;
      break;
    default:
      hover = false;
    }
    boolean scrolling;
    if (actionMaskedEvent == 8) {
      scrolling = true;
    } else {
      scrolling = false;
    }
    if (hover) {
      indexToIsStylusMapping.put(aMotion.getPointerId(aMotion.getActionIndex()), true);
    }
    int pressed;
    switch (actionMaskedEvent) {
    case 1:
      pressed = 0;
      break;
    case 6:
      pressed = aMotion.getActionIndex();
      break;
    default:
      pressed = -1;
    }
    ArrayList pointers = (ArrayList)this.recentTimes;
    pointers.clear();
    int pointerCount = aMotion.getPointerCount();
    for (int index = 0; index < pointerCount; index += 1) {
      boolean down;
      if (hover || index == pressed || (scrolling && aMotion.getButtonState() == 0)) {
        down = false;
      } else {
        down = true;
      }
      int pointerId = aMotion.getPointerId(index);
      int mappingIndex = idToUniqueMapping.indexOfKey(pointerId);
      long uniqueId;
      if (mappingIndex >= 0) {
        uniqueId = idToUniqueMapping.valueAt(mappingIndex);
      } else {
        uniqueId = this.day;
        this.day = uniqueId + 1L;
        idToUniqueMapping.put(pointerId, uniqueId);
      }

      float pressure = aMotion.getPressure(index);
      long position = R4.l_2.a(aMotion.getX(index),
        aMotion.getY(index));
      long originalPosition = A0.c_2.a(position, 3);
      long rawPosition;
      if (index == 0) {
        rawPosition = R4.l_2.a(aMotion.getRawX(),
          aMotion.getRawY());
        position = ((Q0.w_2)pointerEvent).y(rawPosition);
      } else if (Build.VERSION.SDK_INT >= 29) {
        rawPosition = K0.f.a.a(aMotion, index);
        position = ((Q0.w_2)pointerEvent).y(rawPosition);
      } else {
        rawPosition = ((Q0.w_2)pointerEvent).o(position);
      }

      // Motion event tool type to pointer type: finger and stylus swap codes.
      int toolType;
      switch (aMotion.getToolType(index)) {
      case 1:
        toolType = 1;
        break;
      case 2:
        toolType = 3;
        break;
      case 3:
        toolType = 2;
        break;
      case 4:
        toolType = 4;
        break;
      default:
        toolType = 0;
      }

      int historySize = aMotion.getHistorySize();
      ArrayList history = new ArrayList(historySize);
      for (int i = 0; i < historySize; i += 1) {
        float historicalX = aMotion.getHistoricalX(index, i);
        float historicalY = aMotion.getHistoricalY(index, i);
        if (!Float.isInfinite(historicalX) && !Float.isNaN(historicalX) &&
            !Float.isInfinite(historicalY) && !Float.isNaN(historicalY)) {
          long historyPosition = R4.l_2.a(historicalX, historicalY);
          long historyTime = aMotion.getHistoricalEventTime(i);
          K0.d_2 touchesHistory = new K0.d_2(historyTime,
            historyPosition, historyPosition);
          history.add(touchesHistory);
        }
      }

      long mouseScroll;
      if (aMotion.getActionMasked() == 8) {
        mouseScroll = R4.l_2.a(aMotion.getAxisValue(10),
          -aMotion.getAxisValue(9) + 0.0F);
      } else {
        mouseScroll = A0.c_2.b;
      }

      boolean isStylus = indexToIsStylusMapping.get(aMotion.getPointerId(index), false);
      long eventTime = aMotion.getEventTime();
      K0.u_2 pointerData = new K0.u_2(uniqueId, eventTime,
        rawPosition, position, down, pressure, toolType, isStylus, history, mouseScroll, originalPosition);
      pointers.add(pointerData);
    }

    int actionMaskedAfter = aMotion.getActionMasked();
    if (actionMaskedAfter == 1 || actionMaskedAfter == 6) {
      int pointerId = aMotion.getPointerId(aMotion.getActionIndex());
      if (!indexToIsStylusMapping.get(pointerId, false)) {
        idToUniqueMapping.delete(pointerId);
        indexToIsStylusMapping.delete(pointerId);
      }
    }

    if (idToUniqueMapping.size() > aMotion.getPointerCount()) {
      for (int i = idToUniqueMapping.size() - 1; i > -1; i -= 1) {
        int pointerId = idToUniqueMapping.keyAt(i);
        int count = aMotion.getPointerCount();
        boolean found = false;
        for (int j = 0; j < count; j += 1) {
          if (aMotion.getPointerId(j) == pointerId) {
            found = true;
            break;
          }
        }

        if (!found) {
          idToUniqueMapping.removeAt(i);
          indexToIsStylusMapping.delete(pointerId);
        }
      }

    }

    aMotion.getEventTime();
    PointerInputEvent result = new PointerInputEvent(pointers, 9, aMotion);
    return result;
  }

  public void load(String raw)
          throws JSONException
  {
    JSONObject json = new JSONObject(raw);
    this.day = json.optLong("day", -1L);
    this.totalCount = json.optInt("total", 0);
    this.fatalCount = json.optInt("fatal", 0);
    JSONObject counts = json.optJSONObject("fp");
    if (counts == null) {
      return;
    }

    Iterator<String> keys = counts.keys();
    Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
    while (keys.hasNext()) {
      String key = keys.next();
      Intrinsics.checkNotNull(key);
      ((HashMap)this.countByKey).put(key, Integer.valueOf(
        counts.optInt(key, 0)));
    }
  }

  public synchronized String toJson()
  {
    try {
      JSONObject counts = new JSONObject();
      Set<Map.Entry<String, Integer>> entries = ((HashMap)this.countByKey).entrySet();
      Iterator<Map.Entry<String, Integer>> iterator = entries.iterator();
      while (iterator.hasNext()) {
        Map.Entry<String, Integer> entry = iterator.next();
        String fingerprint = entry.getKey();
        int count = entry.getValue().intValue();
        counts.put(fingerprint, count);
      }

      String json = new JSONObject().put("day",
        this.day).put("total", this.totalCount).put("fatal", this.fatalCount).put("fp", counts).toString();
      Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
      return json;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public RateLimiter()
  {
    this.lastSeenByKey = new SparseLongArray();
    this.countByKey = new SparseBooleanArray();
    this.recentTimes = new ArrayList();
    this.totalCount = -1;
    this.fatalCount = -1;
  }

  /** Rethrows any throwable unchanged without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
