package unnamed;

/** Where a food record came from: a photo of the food, a barcode, or a picture from the gallery. */
public enum ScanSource {
    Food,
    BarCode,
    Gallery
}
