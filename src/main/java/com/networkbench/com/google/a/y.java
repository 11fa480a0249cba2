/*
 * A growable list of primitive longs backed by an array, where size counts the used slots. Each
 * mutator calls the inherited c() before touching state, checks the index, shifts elements with
 * System.arraycopy and bumps modCount. The boxed get, set, add and remove methods convert to and
 * from Long and forward to the primitive ones. d() hands out one shared EMPTY instance, on which
 * b() is called once when the class loads.
 */
package com.networkbench.com.google.a;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

final class y
  extends c
  implements ah, s.h, RandomAccess
{
  private static final y EMPTY = new y();
  private long[] values;
  private int size;
  
  public static y d()
  {
    return EMPTY;
  }
  
  static
  {
    EMPTY.b();
  }
  
  /**
   * Starts with room for ten longs and none used.
   */
  y()
  {
    this(new long[10], 0);
  }
  
  private y(long[] initialValues, int initialSize)
  {
    values = initialValues;
    size = initialSize;
  }
  
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof y)) {
      return super.equals(other);
    }
    y that = (y)other;
    // Only the first size slots are compared and spare capacity is ignored, so lists with
    // different array lengths can be equal.
    if (size != that.size) {
      return false;
    }
    long[] otherValues = that.values;
    for (int index = 0; index < size; index++) {
      if (values[index] != otherValues[index]) {
        return false;
      }
    }
    return true;
  }
  
  public int hashCode()
  {
    int result = 1;
    for (int index = 0; index < size; index++)
    {
      long element = values[index];
      // Folds each element's s.a hash in with the factor 31, so element order changes the result.
      result = 31 * result + s.a(element);
    }
    return result;
  }
  
  /**
   * Returns a new list whose array is copied at the given capacity; a capacity below size throws
   * IllegalArgumentException.
   */
  public s.h b(int capacity)
  {
    if (capacity < size) {
      throw new IllegalArgumentException();
    }
    return new y(Arrays.copyOf(values, capacity), size);
  }
  
  public Long c(int index)
  {
    return Long.valueOf(a(index));
  }
  
  public long a(int index)
  {
    checkIndex(index);
    return values[index];
  }
  
  public int size()
  {
    return size;
  }
  
  public Long a(int index, Long element)
  {
    return Long.valueOf(a(index, element.longValue()));
  }
  
  public long a(int index, long element)
  {
    c();
    checkIndex(index);
    long previous = values[index];
    values[index] = element;
    return previous;
  }
  
  public void b(int index, Long element)
  {
    insert(index, element.longValue());
  }
  
  public void a(long element)
  {
    insert(size, element);
  }
  
  private void insert(int index, long element)
  {
    c();
    // index may equal size, which appends at the end.
    if ((index < 0) || (index > size)) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
    if (size < values.length)
    {
      System.arraycopy(values, index, values, index + 1, size - index);
    }
    else
    {
      // When the array is full it grows to size*3/2+1, so 10 slots become 16, and the gap at index
      // is opened while copying.
      long[] grown = new long[size * 3 / 2 + 1];
      System.arraycopy(values, 0, grown, 0, index);
      System.arraycopy(values, index, grown, index + 1, size - index);
      values = grown;
    }
    values[index] = element;
    size += 1;
    modCount += 1;
  }
  
  public boolean addAll(Collection collection)
  {
    c();
    s.a(collection);
    if (!(collection instanceof y)) {
      return super.addAll(collection);
    }
    y that = (y)collection;
    int otherSize = that.size;
    if (otherSize == 0) {
      return false;
    }
    int oldSize = size;
    // Checks that the combined size fits in an int before allocating; for example, oldSize 3 and
    // otherSize 4 with an array of 5 grow the array to exactly 7.
    if (2147483647 - oldSize < otherSize) {
      throw new OutOfMemoryError();
    }
    int newSize = oldSize + otherSize;
    if (newSize > values.length) {
      values = Arrays.copyOf(values, newSize);
    }
    System.arraycopy(that.values, 0, values, size, that.size);
    size = newSize;
    modCount += 1;
    return true;
  }
  
  /**
   * Removes only the first slot equal to element as a Long; element must be non-null because
   * equals is called on it.
   */
  public boolean remove(Object element)
  {
    c();
    for (int index = 0; index < size; index++) {
      if (element.equals(Long.valueOf(values[index])))
      {
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        
        size -= 1;
        modCount += 1;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Removes the value at index and shifts the tail left by one slot.
   */
  public Long d(int index)
  {
    c();
    checkIndex(index);
    long removed = values[index];
    System.arraycopy(values, index + 1, values, index, size - index - 1);
    
    size -= 1;
    modCount += 1;
    return Long.valueOf(removed);
  }
  
  private void checkIndex(int index)
  {
    if ((index < 0) || (index >= size)) {
      throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }
  }
  
  private String outOfBoundsMessage(int index)
  {
    return "Index:" + index + ", Size:" + size;
  }
  
  public void add(int index, Object element)
  {
    b(index, (Long)element);
  }
  
  public s.j e(int capacity)
  {
    return b(capacity);
  }
  
  public Object get(int index)
  {
    return c(index);
  }
  
  public Object remove(int index)
  {
    return d(index);
  }
  
  public Object set(int index, Object element)
  {
    return a(index, (Long)element);
  }
}
