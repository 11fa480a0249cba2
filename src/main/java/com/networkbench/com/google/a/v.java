/*
 * Holds a field's content in one of two forms, raw bytes in delayedBytes or a parsed object in
 * value, and converts between them only when asked. Reads go through b, which calls initialize to
 * parse once under a lock, and through e, which serializes once into memoizedBytes. Both c and
 * a(g, n) replace the content and clear the other forms. The merge methods b(v) and a(h, n) keep
 * content as bytes where they can and parse only when one side already holds a parsed value. value
 * and memoizedBytes are volatile so the double-checked reads in e and initialize see fully written
 * results.
 */
package com.networkbench.com.google.a;

import java.io.IOException;

public class v
{
  private static final n DEFAULT_REGISTRY = n.d();
  protected volatile ab value;
  private volatile g memoizedBytes;
  private n extensionRegistry;
  private g delayedBytes;
  
  /**
   * Both arguments must be non-null; checkNotNull throws NullPointerException before any field is
   * set.
   */
  public v(n registry, g bytes)
  {
    checkNotNull(registry, bytes);
    extensionRegistry = registry;
    delayedBytes = bytes;
  }
  
  public v() {}
  
  /**
   * Builds an instance that already holds the given parsed value, with no bytes and no registry.
   */
  public static v a(ab message)
  {
    v lazy = new v();
    lazy.c(message);
    return lazy;
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof v)) {
      return false;
    }
    v that = (v)other;
    
    ab thisValue = value;
    ab thatValue = that.value;
    // When neither side is parsed, equality is decided by comparing their byte forms from e.
    if ((thisValue == null) && (thatValue == null)) {
      return e().equals(that.e());
    }
    if ((thisValue != null) && (thatValue != null)) {
      return thisValue.equals(thatValue);
    }
    // Only this side is parsed, so the other side is parsed through b, using what thisValue.ai()
    // returns as its default, and then compared.
    if (thisValue != null) {
      return thisValue.equals(that.b(thisValue.ai()));
    }
    return b(thatValue.ai()).equals(thatValue);
  }
  
  /**
   * A constant keeps equal instances hashing alike even when one holds bytes and the other a
   * parsed value.
   */
  public int hashCode()
  {
    return 1;
  }
  
  // True when the field holds no data beyond the default instance.
  public boolean a()
  {
    // A memoized empty byte value counts as empty even when value is set, because initialize
    // stores that pair when it falls back to the default.
    if (memoizedBytes == g.d) {
      return true;
    }
    return (value == null) && ((delayedBytes == null) || (delayedBytes == g.d));
  }
  
  public void c()
  {
    delayedBytes = null;
    value = null;
    memoizedBytes = null;
  }
  
  /**
   * Copies all three content forms from other; the registry is taken only when other has one, so a
   * null never overwrites an existing registry.
   */
  public void a(v other)
  {
    delayedBytes = other.delayedBytes;
    value = other.value;
    memoizedBytes = other.memoizedBytes;
    if (other.extensionRegistry != null) {
      extensionRegistry = other.extensionRegistry;
    }
  }
  
  public ab b(ab defaultInstance)
  {
    initialize(defaultInstance);
    return value;
  }
  
  /**
   * Returns the previous parsed value, or null if none was parsed; clearing both byte fields stops
   * them from disagreeing with the new value.
   */
  public ab c(ab newValue)
  {
    ab oldValue = value;
    delayedBytes = null;
    memoizedBytes = null;
    value = newValue;
    return oldValue;
  }
  
  /**
   * Merge order: an empty other changes nothing; an empty this takes a copy; two byte forms are
   * joined with c without parsing; if only one side is parsed, the other side's bytes are merged
   * into it through mergeValue; otherwise both parsed values are merged.
   */
  public void b(v other)
  {
    if (other.a()) {
      return;
    }
    if (a())
    {
      a(other);
      return;
    }
    if (extensionRegistry == null) {
      extensionRegistry = other.extensionRegistry;
    }
    if ((delayedBytes != null) && (other.delayedBytes != null))
    {
      delayedBytes = delayedBytes.c(other.delayedBytes);
      return;
    }
    if ((value == null) && (other.value != null))
    {
      c(mergeValue(other.value, delayedBytes, extensionRegistry));
      return;
    }
    if ((value != null) && (other.value == null))
    {
      c(mergeValue(value, other.delayedBytes, other.extensionRegistry));
      return;
    }
    // Reached only when both sides hold parsed values.
    c(value.ag().c(other.value).aa());
  }
  
  /**
   * Merges what input.n() returns into this field; an empty field simply adopts those bytes with
   * the given registry.
   */
  public void a(h input, n registry)
    throws IOException
  {
    if (a())
    {
      a(input.n(), registry);
      return;
    }
    if (extensionRegistry == null) {
      extensionRegistry = registry;
    }
    // Content still in byte form stays unparsed: the new bytes are joined to it with c and stored
    // again through a(g, n).
    if (delayedBytes != null)
    {
      a(delayedBytes.c(input.n()), extensionRegistry);
    }
    else
    {
      try
      {
        // If this merge throws t, the exception is swallowed and value keeps its previous content.
        c(value.ag().b(input, registry).aa());
      }
      catch (t ignored) {}
    }
  }
  
  /**
   * Returns message unchanged when merging the bytes into it throws t, so a failed merge keeps the
   * parsed side as it was.
   */
  private static ab mergeValue(ab message, g bytes, n registry)
  {
    try
    {
      return message.ag().b(bytes, registry).aa();
    }
    catch (t ignored) {}
    return message;
  }
  
  /**
   * Replaces all content with unparsed bytes; value and memoizedBytes are cleared so the next read
   * parses these bytes.
   */
  public void a(g bytes, n registry)
  {
    checkNotNull(registry, bytes);
    delayedBytes = bytes;
    extensionRegistry = registry;
    value = null;
    memoizedBytes = null;
  }
  
  /**
   * The size comes from whichever form is present, checking bytes first so no serialization is
   * forced; an empty field gives 0.
   */
  public int d()
  {
    if (memoizedBytes != null) {
      return memoizedBytes.b();
    }
    if (delayedBytes != null) {
      return delayedBytes.b();
    }
    if (value != null) {
      return value.d();
    }
    return 0;
  }
  
  public g e()
  {
    if (memoizedBytes != null) {
      return memoizedBytes;
    }
    if (delayedBytes != null) {
      return delayedBytes;
    }
    // Double-checked lock: the second test inside stops two threads from serializing the same
    // value twice; with nothing parsed the result is g.d.
    synchronized (this)
    {
      if (memoizedBytes != null) {
        return memoizedBytes;
      }
      if (value == null) {
        memoizedBytes = g.d;
      } else {
        memoizedBytes = value.R();
      }
      return memoizedBytes;
    }
  }
  
  // Parses the delayed bytes on first access; falls back to the default instance if parsing fails.
  protected void initialize(ab defaultInstance)
  {
    if (value != null) {
      return;
    }
    synchronized (this)
    {
      if (value != null) {
        return;
      }
      try
      {
        // The parsed bytes also become memoizedBytes, so e later returns them without serializing
        // again.
        if (delayedBytes != null) {
          value = ((ab)defaultInstance.U().d(delayedBytes, extensionRegistry));
          memoizedBytes = delayedBytes;
        } else {
          value = defaultInstance;
          memoizedBytes = g.d;
        }
      }
      catch (t ignored)
      {
        // A t thrown while parsing leaves the default instance in place with g.d as its bytes, and
        // the delayed bytes are not parsed again.
        value = defaultInstance;
        memoizedBytes = g.d;
      }
    }
  }
  
  private static void checkNotNull(n registry, g bytes)
  {
    if (registry == null) {
      throw new NullPointerException("found null ExtensionRegistry");
    }
    if (bytes == null) {
      throw new NullPointerException("found null ByteString");
    }
  }
}
