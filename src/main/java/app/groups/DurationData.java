/*
 * Immutable record of per-format listening or reading durations in minutes, with a derived total;
 * equality, hash and text form use only the four constructor inputs and ignore the total, which
 * follows from them.
 */
package app.groups;

public final class DurationData {

    public final int audioBookDurationMin;
    public final int eBookDurationMin;
    public final int listenAndReadDurationMin;
    public final int evmeRiaDurationMin;
    public final int totalDurationMin;

    public DurationData(int audioBookDurationMin, int eBookDurationMin, int listenAndReadDurationMin, int evmeRiaDurationMin) {
        this.audioBookDurationMin = audioBookDurationMin;
        this.eBookDurationMin = eBookDurationMin;
        this.listenAndReadDurationMin = listenAndReadDurationMin;
        this.evmeRiaDurationMin = evmeRiaDurationMin;
        // Computed once here; listenAndReadDurationMin is not added, so inputs 30, 20, 10, 5 give
        // 30 + 20 + 5 = 55, and a very large int sum wraps on overflow.
        totalDurationMin = audioBookDurationMin + eBookDurationMin + evmeRiaDurationMin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DurationData)) return false;

        DurationData durationData = (DurationData) o;
        if (this.audioBookDurationMin != durationData.audioBookDurationMin) return false;
        if (this.eBookDurationMin != durationData.eBookDurationMin) return false;
        if (this.listenAndReadDurationMin != durationData.listenAndReadDurationMin) return false;
        if (this.evmeRiaDurationMin != durationData.evmeRiaDurationMin) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the same four fields that equals compares, so equal
        // objects hash alike.
        int result = audioBookDurationMin;
        result = 31 * result + eBookDurationMin;
        result = 31 * result + listenAndReadDurationMin;
        result = 31 * result + evmeRiaDurationMin;
        return result;
    }

    @Override
    public String toString() {
        return "DurationData(audioBookDurationMin=" + audioBookDurationMin + ", " +
               "eBookDurationMin=" + eBookDurationMin + ", " +
               "listenAndReadDurationMin=" + listenAndReadDurationMin + ", " +
               "evmeRiaDurationMin=" + evmeRiaDurationMin +
               ")";
    }

}
