/*
 * Builds a text label for one series index of a ChartData. format fills the main MessageFormat
 * pattern with the arguments from buildArgs, then appends each string registered for that index
 * through addEntry, each one formatted with the entry pattern. The entries map is state shared by
 * addEntry, removeEntries and format, so entries added before a format call show up in its result.
 * LabelFlags.singlePass, when set, limits the output to the first entry of the index.
 */
package chart.label;

import app.chart.core.model.source.ChartData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexedLabelFormatter
  implements SeriesLabeler
{
  /**
   * Pattern that the no-argument constructor passes on; it is assigned in the static block before
   * any instance can exist.
   */
  public static final String DEFAULT_FORMAT;
  /**
   * Slot 0 holds the entry pattern, slot 1 the message for a null pattern, and slot 2 the message
   * for null data.
   */
  private static final String[] stringTable;
  private String pattern;
  private String entryPattern;
  /**
   * Maps an Integer series index to a List of entry strings; after removeEntries a key can map to
   * null.
   */
  private Map entries;

  // Decodes the obfuscated string table.
  static
  {
    String[] table = new String[3];
    char[] chars = "".toCharArray();
    for (int j = 0; j < chars.length; j++) {
      int key;
      // The key cycles with period five, so characters j and j+5 are combined with the same key.
      switch (j % 5) {
      case 0:
        key = 71;
        break;
      case 1:
        key = 117;
        break;
      case 2:
        key = 86;
        break;
      case 3:
        key = 15;
        break;
      default:
        key = 61;
        break;
      }
      chars[j] = (char) (key ^ chars[j]);
    }
    DEFAULT_FORMAT = new String(chars).intern();

    chars = "".toCharArray();
    for (int j = 0; j < chars.length; j++) {
      int key;
      switch (j % 5) {
      case 0:
        key = 71;
        break;
      case 1:
        key = 117;
        break;
      case 2:
        key = 86;
        break;
      case 3:
        key = 15;
        break;
      default:
        key = 61;
        break;
      }
      chars[j] = (char) (key ^ chars[j]);
    }
    table[0] = new String(chars).intern();

    chars = "".toCharArray();
    for (int j = 0; j < chars.length; j++) {
      int key;
      switch (j % 5) {
      case 0:
        key = 71;
        break;
      case 1:
        key = 117;
        break;
      case 2:
        key = 86;
        break;
      case 3:
        key = 15;
        break;
      default:
        key = 61;
        break;
      }
      chars[j] = (char) (key ^ chars[j]);
    }
    table[1] = new String(chars).intern();

    chars = "".toCharArray();
    for (int j = 0; j < chars.length; j++) {
      int key;
      switch (j % 5) {
      case 0:
        key = 71;
        break;
      case 1:
        key = 117;
        break;
      case 2:
        key = 86;
        break;
      case 3:
        key = 15;
        break;
      default:
        key = 61;
        break;
      }
      chars[j] = (char) (key ^ chars[j]);
    }
    table[2] = new String(chars).intern();
    stringTable = table;
  }

  public IndexedLabelFormatter()
  {
    this(DEFAULT_FORMAT);
  }

  /**
   * A null pattern is rejected at once, so format never hands MessageFormat a null pattern; every
   * instance starts with an empty entry map.
   */
  public IndexedLabelFormatter(String pattern)
  {
    if (pattern == null) {
      throw new IllegalArgumentException(stringTable[1]);
    }

    this.pattern = pattern;
    this.entryPattern = stringTable[0];
    this.entries = new HashMap();
  }

  /**
   * Supplies a single argument, the value's string form, for {0}; subclasses can override it to
   * fill more placeholders, and a null value makes toString throw.
   */
  protected Object[] buildArgs(ChartData data, int series)
  {
    return new Object[] { data.getValue(series).toString() };
  }

  @Override
  public String format(ChartData data, int series)
  {
    // The flag is read once, so a change made while this call runs does not affect it.
    boolean singlePass = LabelFlags.singlePass;

    if (data == null) {
      throw new IllegalArgumentException(stringTable[2]);
    }

    StringBuffer buffer = new StringBuffer();

    Object[] args = buildArgs(data, series);

    // For example, pattern "{0} units" with value 12 yields "12 units" before any entries are
    // added.
    buffer.append(MessageFormat.format(this.pattern, args));

    Integer indexInt = new Integer(series);
    // An index never registered, or cleared by removeEntries, gives null here and the label is the
    // main pattern alone.
    List indexEntries = (List)this.entries.get(indexInt);

    if (indexEntries != null)
    {
      Object[] arg = new Object[1];
      for (int i = 0; i < indexEntries.size(); i++) {
        arg[0] = indexEntries.get(i);
        buffer.append(MessageFormat.format(this.entryPattern, arg));
        // Only the first entry is appended when the flag is set.
        if (singlePass) {
          break;
        }
      }
    }

    return buffer.toString();
  }

  /**
   * Stores null rather than removing the key; format and addEntry treat null the same as an absent
   * key, so a later addEntry starts a fresh list.
   */
  public void removeEntries(int index)
  {
    Integer indexInt = new Integer(index);
    this.entries.put(indexInt, null);
  }

  /**
   * Creates the list for the index on first use; duplicates are kept, and format appends entries
   * in insertion order.
   */
  public void addEntry(int index, String entry)
  {
    Integer indexInt = new Integer(index);
    List indexEntries = (List)this.entries.get(indexInt);
    if (indexEntries == null) {
      indexEntries = new ArrayList();
      this.entries.put(indexInt, indexEntries);
    }
    indexEntries.add(entry);
  }
}
