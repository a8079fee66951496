/*
 * Value holding a topic code with its taxonomy and model versions; equals and hashCode cover all
 * three fields, so instances work as map keys and set members, and toString prints them in a fixed
 * order.
 */
package unnamed;

public final class Topic2 {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    /**
     * The topic code comes first, unlike the field order: Topic2(10, 2, 5) has taxonomyVersion 2
     * and modelVersion 5.
     */
    public Topic2(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Topic2)) {
            return false;
        }
        Topic2 that = (Topic2) other;
        return this.taxonomyVersion == that.taxonomyVersion &&
                this.modelVersion == that.modelVersion &&
                this.topicCode == that.topicCode;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(taxonomyVersion);
        result = 31 * result + Long.hashCode(modelVersion);
        result = 31 * result + Integer.hashCode(topicCode);
        return result;
    }

    /**
     * Topic2(10, 2, 5) prints "Topic { TaxonomyVersion=2, ModelVersion=5, TopicCode=10 }".
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        String delimiter = ", ";
        result.append("Topic { ");
        result.append("TaxonomyVersion=");
        result.append(taxonomyVersion);
        result.append(delimiter);
        result.append("ModelVersion=");
        result.append(modelVersion);
        result.append(delimiter);
        result.append("TopicCode=");
        result.append(topicCode);
        result.append(" }");
        return result.toString();
    }
}
