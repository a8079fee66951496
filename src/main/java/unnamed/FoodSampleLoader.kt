package unnamed

import android.content.Context
import com.elrivel.foodanalyzer.api.models.FoodAnalysisResult
import com.elrivel.foodanalyzer.db.gen.FoodAnalysisResultDao
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 생성된 모든 식품 샘플을 데이터베이스에 저장 (Deposits all generated food samples into the database)
 */
suspend fun loadFoodSamples(context: Context?) {
    // 1. 데이터베이스 초기화 (Ensure database is ready)
    FoodDatabaseManager.ensureDatabase(context)
    
    // Unseeded, so every call produces different samples.
    val rnd = Random()
    val samples = mutableListOf<FoodAnalysisResult>()
    // 10일 동안의 데이터 (Data for the last 10 days)
    val days = 10
    // Current timestamp
    val today = System.currentTimeMillis()

    // 2. 샘플 데이터 정의 (Define sample data)
    
    // Packaged food sample pool
    val packagedFood = listOf(
        "Sliced White Bread", "Milk", "Yogurt", // Sliced bread, Milk, Yogurt
        "Cookies", "Instant Noodles", "Canned Drink", // Cookies, Instant noodles, Canned drink
        "Potato Chips", "Chocolate", "Oats", // Potato chips, Chocolate, Oats
        "Fruit Juice", "Coffee", "Tea" // Fruit juice, Coffee, Tea
    )
    // Analyzed food sample pool
    val analyzedFoods = listOf(
        "Chicken and Bacon Pizza", "Caesar Salad", "Beef Burger", // Chicken and Bacon Pizza, Caesar Salad, Beef Burger
        "Vegetable Stir Fry", "Chicken Sandwich", "Fish Tacos", // Vegetable Stir Fry, Chicken Sandwich, Fish Tacos
        "Pasta with Meatballs", "Grilled Salmon" // Pasta with Meatballs, Grilled Salmon
    )
    // Common ingredients sample pool: name, base amount, nutrients per base amount
    val sampleIngredients = listOf(
        Triple("Pizza crust", 200.0, mapOf("Carb" to 90.0, "Energy" to 530.0, "Fat" to 10.0, "Fiber" to 4.0, "Prot" to 15.0)), // Pizza crust
        Triple("Mozzarella cheese", 100.0, mapOf("Carb" to 2.0, "Energy" to 280.0, "Fat" to 22.0, "Fiber" to 0.0, "Prot" to 20.0)), // Mozzarella cheese
        Triple("Tomato sauce", 50.0, mapOf("Carb" to 10.0, "Energy" to 40.0, "Fat" to 0.0, "Fiber" to 1.0, "Prot" to 1.0)), // Tomato sauce
        Triple("Bacon", 50.0, mapOf("Carb" to 0.0, "Energy" to 270.0, "Fat" to 22.0, "Fiber" to 0.0, "Prot" to 18.0)), // Bacon
        Triple("Chicken pieces", 80.0, mapOf("Carb" to 0.0, "Energy" to 160.0, "Fat" to 3.0, "Fiber" to 0.0, "Prot" to 30.0)), // Chicken pieces
        Triple("Red bell pepper", 30.0, mapOf("Carb" to 2.0, "Energy" to 10.0, "Fat" to 0.0, "Fiber" to 1.0, "Prot" to 0.0)), // Red bell pepper
        Triple("Lettuce", 50.0, mapOf("Carb" to 3.0, "Energy" to 10.0, "Fat" to 0.0, "Fiber" to 2.0, "Prot" to 1.0)), // Lettuce
        Triple("Beef patty", 120.0, mapOf("Carb" to 0.0, "Energy" to 300.0, "Fat" to 20.0, "Fiber" to 0.0, "Prot" to 25.0)) // Beef patty
    )

    // Shared across all days and both branches, so image file names are unique for the whole run.
    // Packaged samples also advance it, so photo numbers skip values.
    var counter = 0

    // 3. 데이터 생성 루프 (Data generation loop)
    // Loop through days (0, 1, 2 ... 9) representing 10 days from past to present
    for (i in 0 until days) {
        // Calculate base timestamp for the current day (i days ago)
        // Formula: today - (total_days - 1 - current_index) * ms_in_day
        val baseDate = today - (days - 1 - i) * 24 * 3600 * 1000L
        
        // 현재 날짜에서 기록되는 음식 개수: 34~188개 (Generate 34 to 188 random items per day)
        val recordCountPerDay = rnd.nextInt(155) + 34

        // Generate 'recordCountPerDay' of records for each day
        repeat(recordCountPerDay) {
            val sample = FoodAnalysisResult()
            val isPackaged = rnd.nextBoolean() // 50% probability for packaged or analyzed food
            
            // Set creation time with a random time of the current day
            // 0 to 86400000 ms (24 hours)
            sample.createTime = baseDate - rnd.nextInt(86400000)
            // Starts unedited. For the last day baseDate equals now, so this time never lies
            // after the call.
            sample.updateTime = sample.createTime
            
            // Context path
            val basePath = context?.filesDir?.absolutePath ?: "/data/data/stepcounter.pedometer.stepstracker/files"

            if (isPackaged) {
                // ==========================================
                // Category A: Barcoded/Packaged Food Logic
                // ==========================================
                sample.title = packagedFood[rnd.nextInt(packagedFood.size)] // Random packaged food name
                // Generate simple 13-digit barcode
                sample.barcode = ((rnd.nextLong().mod(9000000000000L) + 1000000000000L).toString()) 
                // Packaged food usually has no image paths in this mock
                sample.image = null 
                sample.imageCrop = null
                
                // Random energy value or zero (30% chance of being 0)
                fun checkZero(min: Double, range: Double) = if (rnd.nextDouble() < 0.3) 0.0 else min + rnd.nextDouble() * range
                
                // 30% of packaged samples get 0 energy, the rest 50 to 450 kcal. Carb, protein,
                // fat and fiber stay positive either way.
                val energy = checkZero(50.0, 400.0)
                val carb = rnd.nextDouble() * 50.0 + 5.0
                val prot = rnd.nextDouble() * 30.0 + 1.0
                val fat = rnd.nextDouble() * 20.0 + 0.5
                val fiber = rnd.nextDouble() * 10.0 + 0.5
                
                // Fill flat properties for packaged food
                sample.singleEnergy = energy
                sample.singleCarb = carb
                sample.singleProt = prot
                sample.singleFat = fat
                sample.singleFiber = fiber
                
                // Generate Hierarchical Nutrient Data for Packaged Food
                val actionResult = NutritionInfo()
                actionResult.energy = NutrientItem(energy, "kcal", "Energy", "kcal")
                actionResult.carb = NutrientItem(carb, "g", "Carb", "g")
                actionResult.protein = NutrientItem(prot, "g", "Prot", "g")
                actionResult.fat = NutrientItem(fat, "g", "Fat", "g")
                actionResult.fiber = NutrientItem(fiber, "g", "Fiber", "g")
                sample.totalNutrients = actionResult
                
                // Detailed Nutrient List
                val nutrientList = mutableListOf<NutrientItem>() // List of NutrientItem
                val minerals = mutableListOf<NutrientItem>() // Minerals list

                minerals.add(NutrientItem(rnd.nextDouble() * 0.1, "g", "Potassium", "g")) // Potassium
                minerals.add(NutrientItem(rnd.nextDouble() * 0.2, "g", "Sodium", "g")) // Sodium
                minerals.add(NutrientItem(rnd.nextDouble() * 0.05, "g", "Calcium", "g")) // Calcium
                minerals.add(NutrientItem(rnd.nextDouble() * 0.5, "g", "Salt", "g")) // Salt
                minerals.add(NutrientItem(rnd.nextDouble() * 0.002, "g", "Iron", "g")) // Iron

                // The parent carries 0.0 and the amounts live only in its children. Readers must
                // not treat the parent value as a sum.
                nutrientList.add(NutrientItem(0.0, "g", "Minerals", "g").apply { children = minerals }) // Parent: Minerals

                val vitamins = mutableListOf<NutrientItem>() // Vitamins list
                vitamins.add(NutrientItem(rnd.nextDouble()*5.0, "\u00b5g", "Phylloquinone", "\u00b5g")) // Vitamin K
                nutrientList.add(NutrientItem(0.0, "\u00b5g", "Vitamins", "\u00b5g").apply { children = vitamins }) // Parent: Vitamins

                // Falls between 0.8 and 1.2 times prot. For example, prot 10 gives 8 to 12 g, so
                // it need not equal singleProt.
                nutrientList.add(NutrientItem(rnd.nextDouble() * prot * 0.4000000059604645 + prot * 0.8, "g", "Total Protein", "g").apply { children = emptyList() }) // Total Protein

                val carbSubs = mutableListOf<NutrientItem>() // Carb list (sub-items)
                // Falls between 0.6 and 1.4 times fiber, independent of singleFiber.
                carbSubs.add(NutrientItem(rnd.nextDouble() * fiber * 0.8 + fiber * 0.6, "g", "Fiber", "g")) // Fiber

                val sugar = rnd.nextDouble() * carb * 0.3 // Random part of carb as sugar
                val sugarItem = NutrientItem(sugar, "g", "Total Sugars", "g") // Total Sugars (as carb child)
                // Added sugars are always 70% of total sugars, so the child never exceeds its
                // parent.
                sugarItem.children = mutableListOf(NutrientItem(sugar * 0.7, "g", "Added-Sugars", "g")) // Added Sugars
                carbSubs.add(sugarItem) // Add Total Sugars to carb children

                // Falls between 0.7 and 1.3 times carb. Sugar is drawn from carb, not from this
                // value: carb 10 gives Total Carbs of at least 7 and sugar under 3.
                nutrientList.add(NutrientItem(rnd.nextDouble() * carb * 0.6 + carb * 0.7, "g", "Total Carbs", "g").apply { children = carbSubs }) // Total Carbs
                nutrientList.add(NutrientItem(fat, "g", "Total Fat", "g").apply { children = emptyList() }) // Total Fat
                // Falls between 0.9 and 1.1 times energy, and is 0 whenever checkZero returned 0.
                nutrientList.add(NutrientItem(rnd.nextDouble() * energy * 0.2 + 0.9 * energy, "kcal", "Total Energy", "kcal").apply { children = emptyList() }) // Total Energy
                sample.nutrient_list = nutrientList
                
                // Random Social Tips & Allergies for Packaged food
                val tips = listOf(listOf("Muscle building"), listOf("Suitable for all"), listOf("Weight loss"), listOf("Elderly friendly"), listOf("Kids friendly"), listOf("Fitness enthusiasts")) // Crowd tips list
                sample.crowdTips = tips[rnd.nextInt(tips.size)]

                // The empty first entry gives one packaged sample in seven no allergy.
                val allergy = listOf(emptyList<String>(), listOf("Fish"), listOf("Peanuts"), listOf("Dairy"), listOf("Nuts"), listOf("Soy"), listOf("Eggs")) // Allergy list
                sample.allergy = allergy[rnd.nextInt(allergy.size)]
                
                sample.ingredients = null
                // Packaged samples store null ingredients but an empty name string, not null.
                sample.ingredientNames = "" 

            } else {
                // ==========================================
                // Category B: Analyzed/Photo Food Logic
                // ==========================================
                sample.title = analyzedFoods[rnd.nextInt(analyzedFoods.size)] // Random analyzed food name
                sample.barcode = null
                // Paths fall back to a fixed directory when context is null. No image file is
                // written here.
                sample.image = "$basePath/food_scan_$counter.jpg" // Simulate photo path
                sample.imageCrop = "$basePath/food_scan_crop_$counter.jpg" // Simulate crop path
                
                // 식재료 목록 생성 (Generate ingredient list)
                // Pick 3 to 5 ingredients randomly
                val items = sampleIngredients.toMutableList().apply { shuffle() } 
                // 3 to 5 entries taken from a shuffled copy of 8 distinct ingredients, so none
                // repeats and take never runs short.
                val ingredientCount = rnd.nextInt(3) + 3 // 3 to 5 items
                val picked = items.take(ingredientCount)
                
                var totalEnergy = 0.0
                var totalCarb = 0.0
                var totalProt = 0.0
                var totalFat = 0.0
                var totalFiber = 0.0
                
                val newIngredientList = mutableListOf<FoodComponent>() // List of Ingredient
                
                for (pickedItem in picked) {
                    val name = pickedItem.first // Ingredient name
                    val baseAmount = pickedItem.second // Base amount
                    // Ranges from 0.5 up to but not including 1.5, so each weight is half to one
                    // and a half times its base amount.
                    val randomMult = 0.5 + rnd.nextDouble() // Random multiplier 0.5 to 1.5
                    val weight = baseAmount * randomMult // Calculated weight
                    
                    val baseNutrients = pickedItem.third // Base nutrients
                    // Nutrients scale with the weight relative to the base amount
                    val e = baseNutrients["Energy"] ?: 0.0 // Energy
                    val c = baseNutrients["Carb"] ?: 0.0 // Carb
                    val p = baseNutrients["Prot"] ?: 0.0 // Prot
                    val f = baseNutrients["Fat"] ?: 0.0 // Fat
                    val fb = baseNutrients["Fiber"] ?: 0.0 // Fiber
                    
                    // ratio equals randomMult because baseAmount is nonzero in every pool entry.
                    // For example, Pizza crust 200 g with a multiplier of 1.2 gives 240 g, ratio
                    // 1.2 and 636 kcal.
                    val ratio = weight / baseAmount
                    
                    totalEnergy += e * ratio
                    totalCarb += c * ratio
                    totalProt += p * ratio
                    totalFat += f * ratio
                    totalFiber += fb * ratio
                    
                    // 식재료 정보 포함 (Include ingredient info)
                    newIngredientList.add(FoodComponent(name, weight, "g", null, e * ratio, null, null, 0))
                }
                
                // Each Ingredient keeps the energy for its scaled weight, so the ingredient
                // entries add up to singleEnergy.
                sample.ingredients = newIngredientList
                // Join ingredient names with '|'
                sample.ingredientNames = newIngredientList.joinToString("|") { it.name }
                
                // Fill flat properties for analyzed food
                sample.singleEnergy = totalEnergy
                sample.singleCarb = totalCarb
                sample.singleProt = totalProt
                sample.singleFat = totalFat
                sample.singleFiber = totalFiber
                
                // Generate Hierarchical Nutrient Data for Analyzed Food
                val nutritionInfo = NutritionInfo()
                // Labelled "Calories" here, while packaged samples label the same field "Energy".
                nutritionInfo.energy = NutrientItem(totalEnergy, "kcal", "Calories", "kcal")
                nutritionInfo.carb = NutrientItem(totalCarb, "g", "Carb", "g")
                nutritionInfo.protein = NutrientItem(totalProt, "g", "Prot", "g")
                nutritionInfo.fat = NutrientItem(totalFat, "g", "Fat", "g")
                nutritionInfo.fiber = NutrientItem(totalFiber, "g", "Fiber", "g")
                sample.totalNutrients = nutritionInfo
                
                // Random Social Tips & Allergies for Analyzed food
                val tips = listOf(listOf("Losing weight"), listOf("Hypertension"), listOf("High cholesterol"), listOf("Elderly"), listOf("Cardiovascular conditions"), listOf("Diabetes")) // Crowd tips list
                sample.crowdTips = tips[rnd.nextInt(tips.size)]
                
                val allergy = listOf(emptyList<String>(), listOf("Dairy"), listOf("Nuts"), listOf("Gluten"), listOf("Eggs"), listOf("Soy")) // Allergy list
                sample.allergy = allergy[rnd.nextInt(allergy.size)]
                
                sample.nutrient_list = null // No detailed nutrients for analyzed food
            }

            // Called only after every field above has been set for both branches.
            sample.serializeToJson() // Serialize object
            samples.add(sample) // Add to list
            counter++ // Increment counter
        }
    }

    // 4. 데이터베이스 저장 (Database insertion)
    if (samples.isNotEmpty()) {
        // Each call generates 340 to 1880 samples on the caller's dispatcher. Only the insert
        // moves to IO.
        withContext(Dispatchers.IO) { // Use IO thread
            FoodDatabaseManager.database?.foodAnalysisResultDao?.insertInTx(samples)
        }
    }
}

/**
 * 식품 샘플 총 개수 확인 (Checks total count of food samples)
 */
suspend fun countFoodSamples(context: Context): Long {
    // Must run before DatabaseHelper.database is read.
    FoodDatabaseManager.ensureDatabase(context)
    // Returns 0 when no DAO is available instead of failing.
    val database = FoodDatabaseManager.database?.foodAnalysisResultDao as FoodAnalysisResultDao?
    return if (database == null) 0L
    else database.count()
}

/**
 * 샘플 식품 데이터 삭제 (Clears sample food data)
 */
suspend fun clearFoodSamples(context: Context): Unit? {
    FoodDatabaseManager.ensureDatabase(context)
    // Returns null when no DAO is available, so callers can tell that case from a completed
    // delete.
    val database = FoodDatabaseManager.database?.foodAnalysisResultDao as FoodAnalysisResultDao?
    return database?.deleteAll()
}
