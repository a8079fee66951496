/*
 * Identifies one generation of a work spec as the pair of a spec id string and a generation
 * number, compared field by field.
 */
package unnamed;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String string, int n) {
        this.workSpecId = string;
        this.generation = n;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof WorkGenerationalId)) {
            return false;
        }
        object = (WorkGenerationalId)object;
        // The generation is compared only after the ids match.
        if (!ObjectEquality.areEqual(this.workSpecId, ((WorkGenerationalId)object).workSpecId)) {
            return false;
        }
        return this.generation == ((WorkGenerationalId)object).generation;
    }

    @Override
    public final int hashCode() {
        // Id hash times 31 plus the generation, so equal pairs hash alike; for example, an id hash
        // of 10 and generation 2 give 312.
        return Integer.hashCode(this.generation) + this.workSpecId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Builds text of the form WorkGenerationalId(workSpecId=…, generation=…), with the closing
        // parenthesis passed to the helper.
        return CommonUtils3.appendAndBuild(new StringBuilder("WorkGenerationalId(workSpecId=").append(this.workSpecId).append(", generation="), this.generation, ')');
    }
}
