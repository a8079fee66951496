/*
 * Value object for an upload URL reply, with nullable code, message, fileName and url fields.
 * equals, hashCode and toString all work field by field.
 */
package unnamed;

public final class UploadUrlResponse {

    public final Integer code;

    public final String message;

    public UploadUrlResponse(Integer code, String message, String fileName, String url) {
        this.code = code;
        this.message = message;
        this.fileName = fileName;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadUrlResponse)) {
            return false;
        }
        UploadUrlResponse uploadUrlResponse = (UploadUrlResponse) obj;
        // Fields are compared in order through ObjectEquality.areEqual, and the first difference
        // returns false.
        if (!ObjectEquality.areEqual(this.code, uploadUrlResponse.code)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.message, uploadUrlResponse.message)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.fileName, uploadUrlResponse.fileName)) {
            return false;
        }
        if (!ObjectEquality.areEqual(this.url, uploadUrlResponse.url)) {
            return false;
        }
        return true;
    }

    public final String fileName;

    public final String url;

    @Override
    public final int hashCode() {
        Integer num = this.code;
        // The code's hash, or 0 when null, is multiplied by 31 and combined with message through
        // DataClassHelper. fileName's hash is added and the sum multiplied by 31, then url's hash
        // is added. Null fields count as 0.
        int result = DataClassHelper.addStringHash((num == null ? 0 : num.hashCode()) * 31, 31, this.message);
        String str = this.fileName;
        int hashCode = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.url;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text starts with UploadUrlResponse(code= and lists the fields in declaration order;
        // DataClassHelper appends fileName, url and the closing parenthesis.
        return DataClassHelper.buildString(new StringBuilder("UploadUrlResponse(code=").append(this.code)
                .append(", message=").append(this.message).append(", fileName="), this.fileName, ", url=", this.url, ")");
    }
}
