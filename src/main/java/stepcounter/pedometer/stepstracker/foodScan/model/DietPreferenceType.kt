package stepcounter.pedometer.stepstracker.foodScan.model

import stepcounter.pedometer.stepstracker.R

/**
 * The diet of a plan, which splits the daily calories into carbs, protein and fat (shares of the
 * energy). id is stored as GoalRecord.dietPreferenceIndex.
 */
enum class DietPreferenceType(
    val id: Int,
    val carbShare: Double,
    val proteinShare: Double,
    val fatShare: Double,
    val titleRes: Int,
    val descRes: Int
) {
    EVERYTHING(0, 0.50, 0.20, 0.30, R.string.fs_diet_everything, R.string.fs_diet_everything_desc),
    VEGETARIAN(1, 0.55, 0.15, 0.30, R.string.fs_diet_vegetarian, R.string.fs_diet_vegetarian_desc),
    LOW_CARBS(2, 0.25, 0.30, 0.45, R.string.fs_diet_low_carbs, R.string.fs_diet_low_carbs_desc),
    LOW_FAT(3, 0.60, 0.20, 0.20, R.string.fs_diet_low_fat, R.string.fs_diet_low_fat_desc),
    HIGH_PROTEIN(4, 0.40, 0.35, 0.25, R.string.fs_diet_high_protein, R.string.fs_diet_high_protein_desc),
    KETO(5, 0.05, 0.20, 0.75, R.string.fs_diet_keto, R.string.fs_diet_keto_desc);

    companion object {
        @JvmField
        val DEFAULT = EVERYTHING

        @JvmField
        val ENTRIES: List<DietPreferenceType> = entries

        /** The diet with this id; an unknown id gives [DEFAULT]. */
        @JvmStatic
        fun findDietPreference(id: Int): DietPreferenceType = entries.firstOrNull { it.id == id } ?: DEFAULT
    }
}
