/*
 * Immutable value holding the five integers of a record read request, with equality, hashing and
 * text built from all five fields. It also has a static helper that samples the runtime's total
 * memory into a shared static field and returns that stored figure between samples.
 */
package com.galvevik.records;

public final class ReadRecordParameter {
  public final int referenceControlParameter;

  public final int startRecord;

  public final int endRecord;

  public final int shortFileIndicator;

  public final int odaRecordsCount;

  public ReadRecordParameter(int referenceControlParameter, int startRecord, int endRecord,
      int shortFileIndicator, int odaRecordsCount) {
    this.referenceControlParameter = referenceControlParameter;
    this.startRecord = startRecord;
    this.endRecord = endRecord;
    this.shortFileIndicator = shortFileIndicator;
    this.odaRecordsCount = odaRecordsCount;
  }

  // Refreshes the cached value only once every 6274810 calls.
  public static int nextTotalMemory() {
    int step = ReadRecordParameter.counter % 6274810;
    ReadRecordParameter.counter++;
    int elapsed = step;
    if (elapsed == 0) {
      return ReadRecordParameter.totalMemory = (int) Runtime.getRuntime().totalMemory();
    } else {
      return ReadRecordParameter.totalMemory;
    }
  }

  @Override public final boolean equals(Object o) {
    // The same reference short-circuits to true. Otherwise the other object must be this type and
    // every one of the five fields must be equal.
    if (this != o) {
      if (o instanceof ReadRecordParameter) {
        ReadRecordParameter other = (ReadRecordParameter) o;
        if (this.referenceControlParameter == other.referenceControlParameter) {
          if (this.startRecord == other.startRecord) {
            if (this.endRecord == other.endRecord) {
              if (this.shortFileIndicator == other.shortFileIndicator) {
                if (this.odaRecordsCount == other.odaRecordsCount) {
                  return true;
                }
              }
            }
          }
        }
      }

      return false;
    }

    return true;
  }

  @Override public final int hashCode() {
    // Folds the fields in declaration order with multiplier 31, so equal objects give equal
    // hashes; e.g. fields 1,2,3,4,5 give (((1*31+2)*31+3)*31+4)*31+5 = 986115.
    int result = Integer.hashCode(this.referenceControlParameter);

    result = result * 31 + Integer.hashCode(this.startRecord);
    result = result * 31 + Integer.hashCode(this.endRecord);
    result = result * 31 + Integer.hashCode(this.shortFileIndicator);
    result = result * 31 + Integer.hashCode(this.odaRecordsCount);
    return result;
  }

  @Override public final String toString() {
    return "ReadRecordParameter(referenceControlParameter=" + this.referenceControlParameter
        + ", startRecord=" + this.startRecord
        + ", endRecord=" + this.endRecord
        + ", shortFileIndicator=" + this.shortFileIndicator
        + ", odaRecordsCount=" + this.odaRecordsCount + ")";
  }

  public static int totalMemory;

  public static int counter;
}
