/*
 * Adds form fields to an OkHttp multipart builder. addDataPart encrypts a JSON string with a key
 * from AppStrings and adds the result as "data". addCommonParts adds pkg, modetype and version,
 * taken from AppStrings.
 */
package unnamed;

import okhttp3.MultipartBody;

public abstract class MultipartParams {
    public static final void addDataPart(MultipartBody.Builder builder, String json) {
        String object = AppStrings.label;
        String key = AppStrings.getKey();
        String result = MediaIdentity.encryptString(key, json);
        // A null encryption result throws NullPointerException here, before any field is added.
        result.getClass();
        builder.addFormDataPart("data", result);
    }

    public static final void addCommonParts(MultipartBody.Builder builder) {
        String value = AppStrings.label;
        // ensureInit is called before each read so the value is filled in; a value that is still
        // null throws through throwUninitialized.
        AppStrings.ensureInit();
        value = AppStrings.pkg;
        if (value == null) {
            KotlinChecks.throwUninitialized("pkg");
            // If throwUninitialized ever returns, throw null still raises a NullPointerException,
            // so a null value never reaches the builder.
            throw null;
        }
        builder.addFormDataPart("pkg", value);
        AppStrings.ensureInit();
        value = AppStrings.modeType;
        if (value == null) {
            KotlinChecks.throwUninitialized("modeType");
            throw null;
        }
        builder.addFormDataPart("modetype", value);
        AppStrings.ensureInit();
        value = AppStrings.version;
        if (value == null) {
            KotlinChecks.throwUninitialized("version");
            throw null;
        }
        builder.addFormDataPart("version", value);
    }
}
