/*
 * Holds a storage quota snapshot as a Realm object with nullable counts, and derives available
 * space, human-readable sizes and whole percentages from them, treating missing values as zero or
 * an empty string.
 */
package io.edo.db;

import io.edo.utils.FileInfo;
import io.realm.RealmObject;

public class EStorage extends RealmObject {

    private Long filesStored;
    private Long quotaTotal;
    private Long quotaUsed;

    public EStorage() { }

    public Long getFilesStored() {
        return filesStored;
    }

    public void setFilesStored(Long filesStored) {
        this.filesStored = filesStored;
    }

    public Long getQuotaTotal() {
        return quotaTotal;
    }

    public void setQuotaTotal(Long quotaTotal) {
        this.quotaTotal = quotaTotal;
    }

    public Long getQuotaUsed() {
        return quotaUsed;
    }

    public void setQuotaUsed(Long quotaUsed) {
        this.quotaUsed = quotaUsed;
    }

    /**
     * Available space is total minus used, or 0 when either value is missing; if used exceeds
     * total, the result is negative.
     */
    public long getAvailable() {
        if (quotaTotal != null && quotaUsed != null) {
            return this.quotaTotal - this.quotaUsed;
        } else {
            return 0;
        }
    }

    public long getUsed() {
        if (quotaUsed != null) {
            return quotaUsed;
        } else {
            return 0;
        }
    }

    /**
     * Unlike the used and total strings, a missing value here formats 0 rather than giving an
     * empty string.
     */
    public String getHumanReadableAvailable() {
        return FileInfo.humanReadableByteCount(getAvailable());
    }
    public String getHumanReadableUsed() {
        if (quotaUsed != null) {
            return FileInfo.humanReadableByteCount(quotaUsed);
        } else {
            return "";
        }
    }
    public String getHumanReadableTotal() {
        if (quotaTotal != null) {
            return FileInfo.humanReadableByteCount(quotaTotal);
        } else {
            return "";
        }
    }

    /**
     * Example: total 1000 and used 250 give available 750 and a result of 75; the float is
     * truncated, so 33.9 becomes 33. A zero total makes the division give infinity or NaN, which
     * the cast turns into Integer.MAX_VALUE or 0.
     */
    public int getAvailablePercent() {
        if (quotaTotal != null) {
            float percent = ((float)getAvailable() / quotaTotal) * 100;
            return (int)percent;
        } else {
            return 0;
        }
    }

    /**
     * Uses the same formula as getAvailablePercent but with getUsed, so total 1000 and used 250
     * give 25.
     */
    public int getUsedPercent() {
        if (quotaTotal != null) {
            float percent = ((float)getUsed() / quotaTotal) * 100;
            return (int)percent;
        } else {
            return 0;
        }
    }

}
