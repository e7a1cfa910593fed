package solver;

import java.util.Arrays;

public class SolverVariable implements Comparable {
    public static int nextId = 1;
    public float constantValue;
    public boolean inRow;
    public boolean isConstant = false;
    public float[] direction = new float[9];
    public float[] values = new float[9];
    public ArrayRow[] rows = new ArrayRow[16];
    public int rowCount = 0;
    public int pivotCount = 0;
    public int priority = -1;
    public int rowIndex = -1;
    public int type;
    public int usageCount = 0;

    public SolverVariable(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(Object o) {
        return this.priority - ((SolverVariable) o).priority;
    }

    public final void addRow(ArrayRow arrayRow) {
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == arrayRow) {
                return;
            }
        }
        if (this.rowCount >= this.rows.length) {
            this.rows = Arrays.copyOf(this.rows, this.rows.length * 2);
        }
        this.rows[this.rowCount] = arrayRow;
        this.rowCount++;
    }

    public final void removeRow(ArrayRow arrayRow) {
        for (int i = 0; i < this.rowCount; i++) {
            if (this.rows[i] == arrayRow) {
                for (int j = i; j < this.rowCount - 1; j++) {
                    this.rows[j] = this.rows[j + 1];
                }
                this.rowCount--;
                return;
            }
        }
    }

    public void reset() {
        this.type = 5;
        this.usageCount = 0;
        this.priority = -1;
        this.rowIndex = -1;
        this.constantValue = 0.0f;
        this.isConstant = false;
        for (int i = 0; i < this.rowCount; i++) {
            this.rows[i] = null;
        }
        this.rowCount = 0;
        this.pivotCount = 0;
        this.inRow = false;
        Arrays.fill(this.values, 0.0f);
    }

    public void updateFromSystem(LinearSystem system, float value) {
        this.constantValue = value;
        this.isConstant = true;
        int count = this.rowCount;
        this.rowIndex = -1;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromVariable(system, this, false);
        }
        this.rowCount = 0;
    }

    @Override
    public String toString() {
        return "" + this.priority;
    }

    public final void updateClientRows(LinearSystem system, ArrayRow row) {
        int count = this.rowCount;
        for (int i = 0; i < count; i++) {
            this.rows[i].updateFromRow(system, row, false);
        }
        this.rowCount = 0;
    }
}
