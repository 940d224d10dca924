/*
 * Maps Comparable keys to StrokeStyle values in a TreeMap, so keys are kept in natural order and
 * must be comparable with one another. get and put reject a null key with IllegalArgumentException
 * carrying nullKeyMessage. containsKey skips that check and passes null to the TreeMap, whose
 * natural ordering throws NullPointerException.
 */
package app.chart.shape;

import java.util.Map;
import java.util.TreeMap;

public class TreeRegistry
{
  private static final String nullKeyMessage;
  private transient Map entries = new TreeMap();

  // XOR-encoded message text
  static
  {
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 100;
          break;
        case 1:
          key = 122;
          break;
        case 2:
          key = 75;
          break;
        case 3:
          key = 6;
          break;
        default:
          key = 112;
          break;
      }
      chars[i] = (char)(key ^ chars[i]);
    }
    nullKeyMessage = new String(chars).intern();
  }

  public StrokeStyle get(Comparable key)
  {
    if (key == null) {
      throw new IllegalArgumentException(nullKeyMessage);
    }
    // Returns null both for a missing key and for a key stored with a null value.
    return (StrokeStyle)entries.get(key);
  }

  public void put(Comparable key, StrokeStyle value)
  {
    if (key == null) {
      throw new IllegalArgumentException(nullKeyMessage);
    }
    entries.put(key, value);
  }

  public boolean containsKey(Comparable key)
  {
    return entries.containsKey(key);
  }

  public void clear()
  {
    entries.clear();
  }
}
