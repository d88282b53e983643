/*
 * Holds two object pools with a capacity of 256 each, one for ArrayRow and one for SolverVariable
 * instances, plus a public 32-slot SolverVariable array.
 */
package unnamed;

import android.support.constraint.solver.ArrayRow;
import android.support.constraint.solver.Pools;
import android.support.constraint.solver.SolverVariable;

public class CacheRegistry {
    public Pools.Pool<ArrayRow> primaryCache = new Pools.SimplePool<>(256);
    public Pools.Pool<SolverVariable> secondaryCache = new Pools.SimplePool<>(256);
    public SolverVariable[] slots = new SolverVariable[32];
}
