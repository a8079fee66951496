package unnamed

/** What a food-scan task starts from: a photo of the food or a barcode. */
enum class ScanType {
    SCAN_TYPE_FOOD,
    SCAN_TYPE_BARCODE
}
