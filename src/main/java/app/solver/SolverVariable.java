/*
 * Represents one variable of a solver system and tracks the ArrayRow objects that reference it, so
 * a change to the variable can be pushed to each of them. Rows join through addToRow and leave
 * through removeFromRow. updateReferencesWithNewDefinition and setFinalValue update every
 * registered row and then drop them all. reset returns the object to a default state so it can be
 * reused, and ordering and printing both use mId.
 */
package app.solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {
    public final float[] mArrayFloat = new float[9];
    public final float[] mStrengths = new float[9];
    /**
     * Starts with room for 16 rows; only the first mNumArrayRows slots hold live entries.
     */
    public ArrayRow[] mArrayRows = new ArrayRow[16];
    public int mId = -1;
    public boolean mInGoal;
    public int mIncomingVariables = 0;
    public int mKind;
    public int mNumArrayRows = 0;
    public int mOutgoingId = -1;
    public int mPriority = 0;
    public float mValue;
    public boolean mHasFinalValue = false;

    public SolverVariable(int kind) {
        this.mKind = kind;
    }

    public final void reset() {
        this.mKind = 5;
        this.mPriority = 0;
        this.mId = -1;
        this.mOutgoingId = -1;
        this.mValue = 0.0F;
        this.mHasFinalValue = false;
        // Only the live slots are nulled; slots past the count are already unused.
        for (int i = 0; i < this.mNumArrayRows; i++) {
            this.mArrayRows[i] = null;
        }
        this.mNumArrayRows = 0;
        this.mIncomingVariables = 0;
        this.mInGoal = false;
        Arrays.fill(this.mArrayFloat, 0.0F);
    }

    /**
     * Sorts by ascending mId, so a variable left at -1 after reset orders before any variable with
     * a non-negative id.
     */
    public final int compareTo(Object other) {
        return this.mId - ((SolverVariable) other).mId;
    }

    public final String toString() {
        return "" + this.mId;
    }

    public final void addToRow(ArrayRow arrayRow) {
        // a row is only registered once
        for (int i = 0; i < this.mNumArrayRows; i++) {
            if (this.mArrayRows[i] == arrayRow) {
                return;
            }
        }
        // When full the array doubles, so adding a 17th row to 16 slots copies the entries into
        // 32.
        if (this.mNumArrayRows >= this.mArrayRows.length) {
            this.mArrayRows = Arrays.copyOf(this.mArrayRows, this.mArrayRows.length * 2);
        }
        ArrayRow[] arrayRowArr = this.mArrayRows;
        int i = this.mNumArrayRows;
        arrayRowArr[i] = arrayRow;
        this.mNumArrayRows = i + 1;
    }

    public final void removeFromRow(ArrayRow arrayRow) {
        int i = 0;
        while (i < this.mNumArrayRows) {
            if (this.mArrayRows[i] != arrayRow) {
                i++;
            } else {
                // Later entries shift left by one so live rows stay packed and in order; a row
                // that is not present leaves everything unchanged.
                while (i < this.mNumArrayRows - 1) {
                    this.mArrayRows[i] = this.mArrayRows[i + 1];
                    i++;
                }
                this.mNumArrayRows--;
                return;
            }
        }
    }

    public final void updateReferencesWithNewDefinition(SolverSystem system, ArrayRow arrayRow) {
        for (int i = 0; i < this.mNumArrayRows; i++) {
            this.mArrayRows[i].updateFromRow(system, arrayRow, false);
        }
        // The count is zeroed only after each row has been updated, so no row is tracked
        // afterwards; old slot contents stay until they are overwritten.
        this.mNumArrayRows = 0;
    }

    public final void setFinalValue(SolverSystem system, float f) {
        this.mValue = f;
        this.mHasFinalValue = true;
        // Setting a final value also clears mOutgoingId before the rows are told, and the rows
        // receive this variable itself rather than a replacement row.
        this.mOutgoingId = -1;
        for (int i = 0; i < this.mNumArrayRows; i++) {
            this.mArrayRows[i].updateFromFinalVariable(system, this, false);
        }
        this.mNumArrayRows = 0;
    }
}
