/*
 * Immutable value type describing a device by architecture, model, core count, RAM, disk space,
 * simulator flag, state, manufacturer and model class. equals, hashCode and toString each cover
 * all nine fields, so two instances built from the same values are equal and hash alike.
 */
package unnamed;

public final class DeviceInfo extends Device {

    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public DeviceInfo(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The three string fields are dereferenced here and in hashCode, so model, manufacturer
        // and modelClass must be non-null.
        if (obj instanceof Device) {
            DeviceInfo other = (DeviceInfo) (Device) obj;
            if (this.arch == other.arch && this.model.equals(other.model) && this.cores == other.cores && this.ram == other.ram && this.diskSpace == other.diskSpace && this.simulator == other.simulator && this.state == other.state && this.manufacturer.equals(other.manufacturer) && this.modelClass.equals(other.modelClass)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long ramValue = this.ram;
        long diskValue = this.diskSpace;
        // Folds each field into the hash in declaration order by xor and then multiply by 1000003.
        // Each long is reduced by xoring its high and low 32 bits: ram 0x100000002 gives
        // 0x100000002 ^ 0x1, which truncates to 3. The boolean maps to 1231 or 1237, as
        // Boolean.hashCode does. Reordering the fields changes every hash.
        return ((((((((((((((((this.arch ^ 1000003) * 1000003) ^ this.model.hashCode()) * 1000003) ^ this.cores) * 1000003) ^ ((int) (ramValue ^ (ramValue >>> 32)))) * 1000003) ^ ((int) ((diskValue >>> 32) ^ diskValue))) * 1000003) ^ (this.simulator ? 1231 : 1237)) * 1000003) ^ this.state) * 1000003) ^ this.manufacturer.hashCode()) * 1000003) ^ this.modelClass.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Device{arch=");
        sb.append(this.arch);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", cores=");
        sb.append(this.cores);
        sb.append(", ram=");
        sb.append(this.ram);
        sb.append(", diskSpace=");
        sb.append(this.diskSpace);
        sb.append(", simulator=");
        sb.append(this.simulator);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", modelClass=");
        return CommonUtils3.appendPairAndGet(sb, this.modelClass, "}");
    }
}
