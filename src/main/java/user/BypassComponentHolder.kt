package user

import android.content.Context
import unnamed.StepUtils

/**
 * The user's profile as the heart-rate measurement stores it with each record: gender and age,
 * read from the profile settings when the measuring screen starts ([init]).
 */
object BypassComponentHolder {

    private var gender = 0
    private var age = 25

    @JvmStatic
    fun init(context: Context) {
        gender = StepUtils.getGender(context)
        age = StepUtils.getAge(context)
    }

    @JvmStatic
    fun getGender(): Int = gender

    @JvmStatic
    fun getAge(): Int = age

    /** The user's state while measuring; the measuring screen asks for none, so it is empty. */
    @JvmStatic
    fun getMeasureState(): String = ""
}
