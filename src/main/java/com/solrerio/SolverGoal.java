package com.solrerio;

import android.support.constraint.solver.SolverVariable;

import java.util.ArrayList;

public class SolverGoal {
    public ArrayList<SolverVariable> variables = new ArrayList<>();

    public SolverGoal() {
    }

    /**
     * Picks an error variable with a negative coefficient at the highest strength level,
     * or null when a higher level has a positive coefficient.
     */
    public SolverVariable pickPivotVariable() {
        int currentLevel = 0;
        int num = variables.size();
        SolverVariable inVariable = null;
        int i = 0;
        while (i < num) {
            SolverVariable solverVariable = variables.get(i);
            // Levels are scanned from 5 down to 0. Example: A has -1 at level 2, so A is picked at
            // level 2. If B then has +1 at level 4, the pick is cleared and the result stays null
            // unless a later variable is negative at level 4 or above.
            for (int k = 5; k >= 0; k--) {
                float value = solverVariable.strengthVector[k];
                if (inVariable == null && value < 0.0f && k >= currentLevel) {
                    inVariable = solverVariable;
                    currentLevel = k;
                }
                if (value > 0.0f && k > currentLevel) {
                    inVariable = null;
                    currentLevel = k;
                }

            }
            i++;
        }
        return inVariable;
    }

    /**
     * Replaces defined variables by the variables of their defining rows,
     * carrying over the strengths.
     */
    public void substituteVariables(SolverSystem system) {
        initialize(system);
        int k = this.variables.size();
        for (int i = 0; i < k; i++) {
            SolverVariable e = this.variables.get(i);
            int definitionId = e.definitionId;
            if (definitionId == -1)
                continue;
            SolverRow rowVariables = system.getRow(definitionId).variables;
            int num = rowVariables.size;
            for (int x = 0; x < num; x++) {
                SolverVariable solverVariable = rowVariables.getVariable(x);
                if (solverVariable != null) {
                    // Each strength is scaled by the row coefficient. For example, strength 1 at
                    // level 2 with coefficient -0.5 adds -0.5 at level 2.
                    float value = rowVariables.getValueAtIndex(x);
                    for (int y = 0; y < 6; y++) {
                        solverVariable.strengthVector[y] += e.strengthVector[y] * value;
                    }
                    // New variables are appended while the loop bound k stays fixed, so they are
                    // not substituted in this same pass.
                    if (!this.variables.contains(solverVariable))
                        this.variables.add(solverVariable);
                }
            }
            // Cleared after its strengths are spread, so they are not counted twice.
            e.clearStrengths();
        }
    }

    @Override
    public String toString() {
        int num = variables.size();
        String toString = "Goal: ";
        for (int k = 0; k < num; k++) {
            toString += variables.get(k).strengthsToString();
        }

        return toString;
    }

    public final void initialize(SolverSystem g) {
        variables.clear();
        // Starts at index 1, so slot 0 of the cache is never read.
        for (int i = 1; i < g.columnCount; i++) {
            SolverVariable solverVariable = g.cache.indexedVariables[i];
            for (int k = 0; k < 6; k++) {
                solverVariable.strengthVector[k] = 0.0f;
            }
            // Each variable starts with strength 1 at its own level and 0 at every other level.
            solverVariable.strengthVector[solverVariable.strength] = 1.0f;
            // Every vector is reset, but only ERROR variables enter the goal.
            if (solverVariable.mType == SolverVariable.Type.ERROR) {
                variables.add(solverVariable);
            }
        }
    }
}
