package com.solrerio;

import android.support.constraint.solver.SolverVariable;

import java.util.Arrays;

/**
 * Linked list of variable coefficients kept in parallel arrays.
 */
public class SolverRow {
    public final EquationRow system;
    public final VariableCache cache;
    public int size = 0;
    public int capacity = 8;
    public SolverVariable pivotCandidate = null;
    /**
     * Slot k of the three arrays holds one entry. nextIndices chains entries from head in
     * ascending id order, -1 ends the chain, and removeVariable marks a freed slot with id -1.
     */
    public int[] variableIds;
    public int nextIndices[];
    public float values[];
    /**
     * head is -1 for an empty row. tail is the highest slot handed out; once full is set, tail
     * instead names a freed slot to reuse.
     */
    public int head = -1;
    public int tail = -1;
    public boolean full = false;

    public SolverRow(EquationRow system, VariableCache cache) {
        this.variableIds = new int[capacity];
        this.nextIndices = new int[capacity];
        this.values = new float[capacity];
        this.system = system;
        this.cache = cache;
    }
    /**
     * Adds value to the variable's coefficient, and a value of 0 is ignored. If the sum lands
     * exactly on 0, the entry is unlinked and the variable's b is called with the owning row.
     */
    public final void addVariable(SolverVariable solverVariable, float value) {
        if (value == 0) return;
        // In an empty row the first entry takes slot 0.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = solverVariable.b;
            nextIndices[head] = -1;
            size++;
            if (!full) tail++;
            return;
        }
        int id = head;
        int prev = -1;
        for (int i = 0; id != -1 && i < size; i++) {
            if (variableIds[id] == solverVariable.b) {
                values[id] += value;
                if (values[id] == 0) {
                    if (id == head) head = nextIndices[id];
                    else nextIndices[prev] = nextIndices[id];
                    cache.indexedVariables[variableIds[id]].b(system);
                    if (full) tail = id;
                    size--;
                }
                return;
            }
            // Tracks the last entry with a smaller id, so the new entry is linked right after it
            // and the ascending order holds.
            if (variableIds[id] < solverVariable.b) prev = id;
            id = nextIndices[id];
        }

        // find a free slot for the new entry
        int theTail = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) theTail = variableIds.length;
            else theTail = tail;
        }
        if (theTail >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if(variableIds[i] == -1) {
                    theTail = i;
                    break;
                }
            }
        }

        // Doubles all three arrays, e.g. 8 to 16, and keeps every slot where it was. The new entry
        // takes slot 8, the first new slot.
        if (theTail >= variableIds.length) {
            theTail = variableIds.length;
            int newSize = capacity * 2;
            full = false;
            tail = theTail - 1;
            values = Arrays.copyOf(values, newSize);
            variableIds = Arrays.copyOf(variableIds, newSize);
            nextIndices = Arrays.copyOf(nextIndices, newSize);
            capacity = newSize;
        }
        variableIds[theTail] = solverVariable.b;
        values[theTail] = value;
        if (prev != -1) {
            nextIndices[theTail] = nextIndices[prev];
            nextIndices[prev] = theTail;
        } else {
            nextIndices[theTail] = head;
            head = theTail;
        }
        size++;
        if (!full) {
            tail++;
        }
        // Once tail passes the last slot, new entries can only go into freed slots.
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }
    /**
     * Sets the coefficient instead of adding to it, and a value of 0 removes the variable.
     */
    public final void updateVariable(SolverVariable solverVariable, float value) {
        if (value == 0) {
            removeVariable(solverVariable);
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = solverVariable.b;
            nextIndices[head] = -1;
            size++;
            if (!full) tail++;
            return;
        }
        int id = head;
        int prev = -1;
        for (int i = 0; id != -1 && i < size; i++) {
            if (variableIds[id] == solverVariable.b) {
                values[id] = value;
                return;
            }
            if (variableIds[id] < solverVariable.b) prev = id;
            id = nextIndices[id];
        }

        // find a free slot for the new entry
        int theTail = tail + 1;
        if (full) {
            if (variableIds[tail] != -1) theTail = variableIds.length;
            else theTail = tail;
        }
        if (theTail >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if(variableIds[i] == -1) {
                    theTail = i;
                    break;
                }
            }
        }

        if (theTail >= variableIds.length) {
            theTail = variableIds.length;
            int newSize = capacity * 2;
            full = false;
            tail = theTail - 1;
            values = Arrays.copyOf(values, newSize);
            variableIds = Arrays.copyOf(variableIds, newSize);
            nextIndices = Arrays.copyOf(nextIndices, newSize);
            capacity = newSize;
        }
        variableIds[theTail] = solverVariable.b;
        values[theTail] = value;
        if (prev != -1) {
            nextIndices[theTail] = nextIndices[prev];
            nextIndices[prev] = theTail;
        } else {
            nextIndices[theTail] = head;
            head = theTail;
        }
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }
    /**
     * Returns the removed coefficient, or 0 when the variable is absent. A matching pivotCandidate
     * is cleared first, and the slot is marked -1 so a later insert can reuse it.
     */
    public final float removeVariable(SolverVariable solverVariable) {
        if (pivotCandidate == solverVariable) pivotCandidate = null;
        if (head == -1) return 0;
        int id = head;
        int prev = -1;
        for (int i = 0; id != -1 && i < size; i++) {
            if (variableIds[id] == solverVariable.b) {
                if (id == head) {
                    head = nextIndices[id];
                } else {
                    nextIndices[prev] = nextIndices[id];
                }
                cache.indexedVariables[variableIds[id]].b(system);
                size--;
                variableIds[id] = -1;
                if (full) tail = id;
                return values[id];
            }
            prev = id;
            id = nextIndices[id];
        }
        return 0;
    }
    @Override
    public String toString() {
        String result = "";
        int id = head;
        int i = 0;
        while (id != -1 && i < size) {
            result += " -> ";
            result += values[id] + " : ";
            result += cache.indexedVariables[variableIds[id]];
            id = nextIndices[id];
            i++;
        }
        return result;
    }
    /**
     * Coefficients within 0.001 of zero are set to 0 in the row itself, e.g. -0.0005 and 0.0009
     * both become 0. A negative unrestricted variable is returned at once; otherwise the first
     * unrestricted one wins, then the negative restricted one with the smallest d, else null.
     */
    public SolverVariable pickPivot() {
        int id = head;
        SolverVariable retStrict = null;
        SolverVariable retUnrestricted = null;
        int i = 0;
        while (id != -1 && i < size) {
            float v = values[id];
            if (v < 0) {
                if (v > -0.001f) {
                    values[id] = 0;
                    v = 0;
                }
            } else if (v < 0.001f) {
                values[id] = 0;
                v = 0;
            }
            if (v != 0) {
                SolverVariable solverVariable = cache.indexedVariables[variableIds[id]];
                if (solverVariable.g == SolverVariable.Type.UNRESTRICTED) {
                    if (v < 0) return solverVariable;
                    if (retUnrestricted == null) retUnrestricted = solverVariable;
                } else {
                    if (v < 0) {
                        if (retStrict == null || solverVariable.d < retStrict.d) {
                            retStrict = solverVariable;
                        }
                    }
                }
            }
            id = nextIndices[id];
            i++;
        }
        return (retUnrestricted != null) ? retUnrestricted : retStrict;
    }
    public void invertSigns() {
        int id = head;
        int i = 0;
        while (id != -1 && i < size) {
            values[id] = values[id] * -1;
            id = nextIndices[id];
            i++;
        }
    }
    /**
     * index counts entries in chain order, not slots, and an index out of range gives 0.
     */
    public final float getValueAtIndex(int index) {
        int id = head;
        for (int i = 0; id != -1 && i < size; i++, id = nextIndices[id]) {
            if (i == index) return values[id];
        }
        return 0;
    }
    public final float getValueFor(SolverVariable solverVariable) {
        int id = head;
        for (int i = 0; id != -1 && i < size; i++, id = nextIndices[id]) {
            if (variableIds[id] == solverVariable.b) {
                return values[id];
            }
        }
        return 0;
    }
    /**
     * Only the chain state is reset. Old array contents stay and are overwritten as slots are
     * handed out again.
     */
    public final void clearRow() {
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }
    public final boolean hasVariable(SolverVariable solverVariable) {
        if (head == -1) return false;
        int id = head;
        int i = 0;
        while (id != -1 && i < size) {
            if (variableIds[id] == solverVariable.b) {
                return true;
            }
            id = nextIndices[id];
            i++;
        }
        return false;
    }
    public void divideByAmount(float amount) {
        int id = head;
        int i = 0;
        while (id != -1 && i < size) {
            values[id] = values[id] / amount;
            id = nextIndices[id];
            i++;
        }
    }
    public void updateFromSystem(EquationRow row) {
        int id = head;
        int i = 0;
        while (id != -1 && i < size) {
            SolverVariable solverVariable = cache.indexedVariables[variableIds[id]];
            solverVariable.a(row);
            id = nextIndices[id];
            i++;
        }
    }
    /**
     * Replaces row.variable with its definition scaled by its coefficient here. E.g. coefficient 2
     * and definition 3y with constant 1 add 6y to this row and 2 to the constant.
     */
    public void substituteVariable(EquationRow arrayRow, EquationRow row) {
        int id = head;
        int i = 0;
        while (id != -1 && i < size) {
            int v = variableIds[id];
            if (v == row.variable.b) {
                float f = values[id];
                removeVariable(row.variable);
                SolverRow definition = row.variables;
                int definitionId = definition.head;
                int j = 0;
                while (definitionId != -1 && j < definition.size) {
                    addVariable(cache.indexedVariables[definition.variableIds[definitionId]], definition.values[definitionId] * f);
                    definitionId = definition.nextIndices[definitionId];
                    j++;
                }
                arrayRow.constantValue += row.constantValue * f;
                row.variable.b(arrayRow);
                // The walk restarts from head because the removal and additions relink the chain
                // underneath it.
                id = head;
                i = 0;
            } else {
                id = nextIndices[id];
                i++;
            }
        }
    }
    /**
     * Each variable with c other than -1 is replaced by arrayRows[c], scaled by its coefficient,
     * and a simple-definition row adds only its constant. The walk restarts after each
     * replacement.
     */
    public void substituteFromArray(EquationRow arrayRow, EquationRow[] arrayRows) {
        int id = head;
        int i = 0;
        while (id != -1 && i < size) {
            SolverVariable v = cache.indexedVariables[variableIds[id]];
            if (v.c != -1) {
                float f = values[id];
                removeVariable(v);
                EquationRow row = arrayRows[v.c];
                if (!row.isSimpleDefinition) {
                    SolverRow definition = row.variables;
                    int definitionId = definition.head;
                    int j = 0;
                    while (definitionId != -1 && j < definition.size) {
                        addVariable(cache.indexedVariables[definition.variableIds[definitionId]],
                                definition.values[definitionId] * f);
                        definitionId = definition.nextIndices[definitionId];
                        j++;
                    }
                }
                arrayRow.constantValue += row.constantValue * f;
                row.variable.b(arrayRow);
                id = head;
                i = 0;
            } else {
                id = nextIndices[id];
                i++;
            }
        }
    }
    /**
     * index counts entries in chain order, and an index out of range gives null.
     */
    public final SolverVariable getVariable(int index) {
        int id = head;
        int i = 0;
        while (id != -1 && i < size) {
            if (i == index) {
                return cache.indexedVariables[variableIds[id]];
            }
            id = nextIndices[id];
            i++;
        }
        return null;
    }
}
