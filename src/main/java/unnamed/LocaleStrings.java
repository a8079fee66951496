/*
 * Chooses a stored string map by the device's country code and decides whether module checks pass,
 * keeping on/off flags in static ModuleState fields. loadLocaleMap checks the FeatureGate AB flag
 * together with ModuleState.abEnabled, then the ad policy, then switches on the country code to
 * pick one key set. It loads the map stored under that key and fills defaults when it is empty.
 * isModuleAvailable and isLegacyModuleAvailable test a feature id and a stored int setting and
 * clear their flag on failure, so later calls return false at once. requestModuleLoad calls
 * StepUtils.intSetting with 1 only while the named module's flag is set.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/**
 * Has only static methods and no fields of its own. Every state change goes to ModuleState, so a
 * flag cleared by one call affects every later call in the process until something sets it again.
 */
public final class LocaleStrings {
    // Each case loads its stored map and fills in three defaults when nothing is stored;
    // a code that matches no case falls through to the fallback set after the switch.
    public static LinkedHashMap loadLocaleMap(Context context, boolean alternate) {
        // Throws NullPointerException for a null context here, before any gate, policy or store is
        // consulted.
        context.getClass();
        // The AB branch runs only when both the FeatureGate flag and ModuleState.abEnabled are
        // true, and it ignores alternate entirely. isModuleAvailable can clear abEnabled, which
        // sends later calls down the non-AB branch below.
        if (FeatureGate.isAbFlagEnabled(context) && ModuleState.abEnabled) {
            String tag = PreferenceKeys.TAG;
            // When the ad policy is off, the method returns a fresh empty map without reading any
            // store or filling defaults, unlike every other exit.
            if (!page.AdPolicy.isAdEnabled(context)) {
                return new LinkedHashMap();
            }
            // The code is read only after the ad check passes; a null code would throw
            // NullPointerException at hashCode below.
            String code = CountryCodeResolver.getCountryCode(context);
            // In a string switch, hashCode selects the case and the equals test inside confirms
            // it. A code whose hash matches a case but whose text differs takes break and ends up
            // at the fallback set after the switch.
            switch (code.hashCode()) {
                case 2177:
                    // Hash 2177 with a matching code loads the 2177 key set; case 2267 reaches the
                    // same key set.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2177_KEY;
                        String first = PreferenceKeys.AB_CODE_2177_FIRST;
                        String second = PreferenceKeys.AB_CODE_2177_SECOND;
                        String third = PreferenceKeys.AB_CODE_2177_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        // storeName() is looked up again on every call rather than held in a
                        // field, and the key selects one entry in that store.
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        // Defaults go into the same map instance that loadMap returned, so the
                        // caller receives that instance whether its content came from the store or
                        // from fillDefaults.
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2222:
                    // Case 2222 owns its key set, which case 2347 reads as well.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2222_KEY;
                        String first = PreferenceKeys.AB_CODE_2222_FIRST;
                        String second = PreferenceKeys.AB_CODE_2222_SECOND;
                        String third = PreferenceKeys.AB_CODE_2222_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2252:
                    // Case 2252 owns its key set; case 2556 points at it too.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2252_KEY;
                        String first = PreferenceKeys.AB_CODE_2252_FIRST;
                        String second = PreferenceKeys.AB_CODE_2252_SECOND;
                        String third = PreferenceKeys.AB_CODE_2252_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2267:
                    // Case 2267 has no key set of its own and reads the 2177 keys, so both codes
                    // share one stored map and one set of defaults. Changing those constants
                    // changes both.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2177_KEY;
                        String first = PreferenceKeys.AB_CODE_2177_FIRST;
                        String second = PreferenceKeys.AB_CODE_2177_SECOND;
                        String third = PreferenceKeys.AB_CODE_2177_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2331:
                    // Case 2331 has a key set that no other case uses.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2331_KEY;
                        String first = PreferenceKeys.AB_CODE_2331_FIRST;
                        String second = PreferenceKeys.AB_CODE_2331_SECOND;
                        String third = PreferenceKeys.AB_CODE_2331_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2341:
                    // Case 2341 likewise uses keys that no other case reads.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2341_KEY;
                        String first = PreferenceKeys.AB_CODE_2341_FIRST;
                        String second = PreferenceKeys.AB_CODE_2341_SECOND;
                        String third = PreferenceKeys.AB_CODE_2341_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2347:
                    // Case 2347 reuses the 2222 keys, sharing that stored map and its defaults.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2222_KEY;
                        String first = PreferenceKeys.AB_CODE_2222_FIRST;
                        String second = PreferenceKeys.AB_CODE_2222_SECOND;
                        String third = PreferenceKeys.AB_CODE_2222_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2374:
                    // Case 2374 has its own key set.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2374_KEY;
                        String first = PreferenceKeys.AB_CODE_2374_FIRST;
                        String second = PreferenceKeys.AB_CODE_2374_SECOND;
                        String third = PreferenceKeys.AB_CODE_2374_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2407:
                    // Case 2407 owns keys that case 2718 also reads.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2407_KEY;
                        String first = PreferenceKeys.AB_CODE_2407_FIRST;
                        String second = PreferenceKeys.AB_CODE_2407_SECOND;
                        String third = PreferenceKeys.AB_CODE_2407_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2556:
                    // Case 2556 reuses the 2252 keys.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2252_KEY;
                        String first = PreferenceKeys.AB_CODE_2252_FIRST;
                        String second = PreferenceKeys.AB_CODE_2252_SECOND;
                        String third = PreferenceKeys.AB_CODE_2252_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2686:
                    // Case 2686 has its own key set.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2686_KEY;
                        String first = PreferenceKeys.AB_CODE_2686_FIRST;
                        String second = PreferenceKeys.AB_CODE_2686_SECOND;
                        String third = PreferenceKeys.AB_CODE_2686_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                case 2718:
                    // Case 2718 reuses the 2407 keys, so the twelve case labels in this switch map
                    // onto eight distinct key sets.
                    if (code.equals(StringResolver.decode("", ""))) {
                        String key = PreferenceKeys.AB_CODE_2407_KEY;
                        String first = PreferenceKeys.AB_CODE_2407_FIRST;
                        String second = PreferenceKeys.AB_CODE_2407_SECOND;
                        String third = PreferenceKeys.AB_CODE_2407_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    break;
                // Unlisted hashes break out to the AB fallback, as do listed hashes whose equals
                // test failed.
                default:
                    break;
            }
            // AB fallback, reached for any country code not matched above. Like every AB exit, it
            // does not depend on alternate.
            String key = PreferenceKeys.AB_FALLBACK_KEY;
            String first = PreferenceKeys.AB_FALLBACK_FIRST;
            String second = PreferenceKeys.AB_FALLBACK_SECOND;
            String third = PreferenceKeys.AB_FALLBACK_THIRD;
            String storeName = PreferenceKeys.storeName();
            LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
            if (map.isEmpty()) {
                CommonUtils3.fillDefaults(map, first, second, third);
                return map;
            }
            return map;
        }
        // Non-AB branch, reached when the FeatureGate AB flag is off or ModuleState.abEnabled is
        // false. From here on, alternate chooses between an ALT and a BASE key set at every exit.
        String tag = PreferenceKeys.TAG;
        // The same ad check as in the AB branch is repeated because that branch returns on every
        // path and never falls through to here.
        if (!page.AdPolicy.isAdEnabled(context)) {
            return new LinkedHashMap();
        }
        String code = CountryCodeResolver.getCountryCode(context);
        // Same twelve case labels as the AB switch, with the same sharing: 2267 uses the 2177
        // keys, 2347 the 2222 keys, 2556 the 2252 keys and 2718 the 2407 keys.
        switch (code.hashCode()) {
            case 2177:
                if (code.equals(StringResolver.decode("", ""))) {
                    // Inside a matched case alternate is tested first. True returns the ALT set;
                    // false continues to the BASE set after this block.
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2177_KEY;
                        String first = PreferenceKeys.ALT_CODE_2177_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2177_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2177_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    // BASE set for this code, reached only when alternate is false.
                    String key = PreferenceKeys.BASE_CODE_2177_KEY;
                    String first = PreferenceKeys.BASE_CODE_2177_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2177_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2177_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            case 2222:
                // Example: a code hashing to 2222 that passes equals loads ALT_CODE_2222_KEY with
                // alternate true, or BASE_CODE_2222_KEY with alternate false.
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2222_KEY;
                        String first = PreferenceKeys.ALT_CODE_2222_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2222_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2222_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2222_KEY;
                    String first = PreferenceKeys.BASE_CODE_2222_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2222_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2222_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            case 2252:
                // Case 2252 follows the same ALT-then-BASE pattern; case 2556 reaches these same
                // two key sets.
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2252_KEY;
                        String first = PreferenceKeys.ALT_CODE_2252_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2252_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2252_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2252_KEY;
                    String first = PreferenceKeys.BASE_CODE_2252_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2252_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2252_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            // Case 2267 loads the 2177 ALT or BASE keys rather than keys of its own.
            case 2267:
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2177_KEY;
                        String first = PreferenceKeys.ALT_CODE_2177_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2177_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2177_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2177_KEY;
                    String first = PreferenceKeys.BASE_CODE_2177_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2177_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2177_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            case 2331:
                // Case 2331 keeps its own ALT and BASE pair.
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2331_KEY;
                        String first = PreferenceKeys.ALT_CODE_2331_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2331_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2331_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2331_KEY;
                    String first = PreferenceKeys.BASE_CODE_2331_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2331_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2331_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            case 2341:
                // Case 2341 has its own ALT and BASE pair.
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2341_KEY;
                        String first = PreferenceKeys.ALT_CODE_2341_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2341_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2341_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2341_KEY;
                    String first = PreferenceKeys.BASE_CODE_2341_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2341_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2341_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            // Case 2347 reuses the 2222 ALT and BASE keys.
            case 2347:
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2222_KEY;
                        String first = PreferenceKeys.ALT_CODE_2222_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2222_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2222_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2222_KEY;
                    String first = PreferenceKeys.BASE_CODE_2222_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2222_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2222_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            case 2374:
                // Case 2374 has its own ALT and BASE pair.
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2374_KEY;
                        String first = PreferenceKeys.ALT_CODE_2374_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2374_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2374_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2374_KEY;
                    String first = PreferenceKeys.BASE_CODE_2374_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2374_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2374_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            case 2407:
                // Case 2407 owns the pair that case 2718 also loads.
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2407_KEY;
                        String first = PreferenceKeys.ALT_CODE_2407_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2407_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2407_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2407_KEY;
                    String first = PreferenceKeys.BASE_CODE_2407_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2407_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2407_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            // Case 2556 reuses the 2252 ALT and BASE pair.
            case 2556:
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2252_KEY;
                        String first = PreferenceKeys.ALT_CODE_2252_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2252_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2252_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2252_KEY;
                    String first = PreferenceKeys.BASE_CODE_2252_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2252_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2252_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            case 2686:
                // Case 2686 has its own ALT and BASE pair.
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2686_KEY;
                        String first = PreferenceKeys.ALT_CODE_2686_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2686_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2686_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2686_KEY;
                    String first = PreferenceKeys.BASE_CODE_2686_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2686_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2686_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            case 2718:
                // Case 2718 reuses the 2407 pair, giving eight distinct ALT/BASE pairs across
                // twelve labels.
                if (code.equals(StringResolver.decode("", ""))) {
                    if (alternate) {
                        String key = PreferenceKeys.ALT_CODE_2407_KEY;
                        String first = PreferenceKeys.ALT_CODE_2407_FIRST;
                        String second = PreferenceKeys.ALT_CODE_2407_SECOND;
                        String third = PreferenceKeys.ALT_CODE_2407_THIRD;
                        String storeName = PreferenceKeys.storeName();
                        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                        if (map.isEmpty()) {
                            CommonUtils3.fillDefaults(map, first, second, third);
                            return map;
                        }
                        return map;
                    }
                    String key = PreferenceKeys.BASE_CODE_2407_KEY;
                    String first = PreferenceKeys.BASE_CODE_2407_FIRST;
                    String second = PreferenceKeys.BASE_CODE_2407_SECOND;
                    String third = PreferenceKeys.BASE_CODE_2407_THIRD;
                    String storeName = PreferenceKeys.storeName();
                    LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
                    if (map.isEmpty()) {
                        CommonUtils3.fillDefaults(map, first, second, third);
                        return map;
                    }
                    return map;
                }
                break;
            // Unmatched codes, and hash matches that failed equals, fall through to the fallback
            // below, which still honours alternate.
            default:
                break;
        }
        // Fallback for the non-AB branch when alternate is true.
        if (alternate) {
            String key = PreferenceKeys.ALT_FALLBACK_KEY;
            String first = PreferenceKeys.ALT_FALLBACK_FIRST;
            String second = PreferenceKeys.ALT_FALLBACK_SECOND;
            String third = PreferenceKeys.ALT_FALLBACK_THIRD;
            String storeName = PreferenceKeys.storeName();
            LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
            if (map.isEmpty()) {
                CommonUtils3.fillDefaults(map, first, second, third);
                return map;
            }
            return map;
        }
        // Worked path: with the AB flag off, the ad policy on, alternate false and a code whose
        // hash is none of the twelve labels, the call ends here. It loads BASE_FALLBACK_KEY and
        // fills the BASE_FALLBACK defaults if that entry is empty.
        String key = PreferenceKeys.BASE_FALLBACK_KEY;
        String first = PreferenceKeys.BASE_FALLBACK_FIRST;
        String second = PreferenceKeys.BASE_FALLBACK_SECOND;
        String third = PreferenceKeys.BASE_FALLBACK_THIRD;
        String storeName = PreferenceKeys.storeName();
        LinkedHashMap map = CloseableUtils.loadMap(context, storeName, key);
        if (map.isEmpty()) {
            CommonUtils3.fillDefaults(map, first, second, third);
            return map;
        }
        return map;
    }

    /**
     * Returns whether the AB path (when the FeatureGate AB flag is on) or the standard path passes
     * its checks. A failed feature or setting check also clears the matching ModuleState flag, so
     * later calls stop at the first flag test.
     */
    public static boolean isModuleAvailable(Context context) {
        boolean available;
        // Throws NullPointerException for a null context before any flag is read.
        context.getClass();
        // The FeatureGate flag selects which ModuleState flag and feature id apply: abEnabled with
        // 115, or standardEnabled with 20.
        if (FeatureGate.isAbFlagEnabled(context)) {
            // Once abEnabled is false, this returns false without consulting features or settings.
            if (!ModuleState.abEnabled) {
                StringResolver.decode("", "");
                boolean featureFlag = StepUtils.widgetsFeatureFlag;
                return false;
            } else if (!StepUtils.isFeatureEnabled(115, context)) {
                StringResolver.decode("", "");
                requestModuleLoad(context, StringResolver.decode("", ""));
                ModuleState.abEnabled = false;
                return false;
            } else {
                // The setting is read with null where requestModuleLoad passes 1. Only 0 counts as
                // available; any other result counts as unavailable.
                if (StepUtils.intSetting(0, context, null, StringResolver.decode("", "")) != 0) {
                    available = false;
                } else {
                    available = true;
                }
                if (!available) {
                    // Clearing the flag makes the check at the top of this branch return false on
                    // later calls.
                    ModuleState.abEnabled = false;
                    StringResolver.decode("", "");
                    return available;
                }
                StringResolver.decode("", "");
                return available;
            }
        } else if (!ModuleState.standardEnabled) {
            StringResolver.decode("", "");
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            return false;
        } else if (!StepUtils.isFeatureEnabled(20, context)) {
            StringResolver.decode("", "");
            requestModuleLoad(context, StringResolver.decode("", ""));
            ModuleState.standardEnabled = false;
            return false;
        } else {
            // Same rule as the AB path: 0 means available, any other value means unavailable.
            if (StepUtils.intSetting(0, context, null, StringResolver.decode("", "")) != 0) {
                available = false;
            } else {
                available = true;
            }
            if (!available) {
                // A failed setting check is remembered in standardEnabled, so the setting is not
                // read again until the flag is set elsewhere.
                ModuleState.standardEnabled = false;
                StringResolver.decode("", "");
                return available;
            }
            StringResolver.decode("", "");
            return available;
        }
    }

    /**
     * Same checks as the standard path of isModuleAvailable, including feature id 20, but guarded
     * by legacyEnabled and with no FeatureGate test.
     */
    public static boolean isLegacyModuleAvailable(Context context) {
        if (ModuleState.legacyEnabled) {
            if (!StepUtils.isFeatureEnabled(20, context)) {
                StringResolver.decode("", "");
                // Requests before clearing legacyEnabled, for the same flag-guard reason as in
                // isModuleAvailable.
                requestModuleLoad(context, StringResolver.decode("", ""));
                ModuleState.legacyEnabled = false;
                return false;
            }
            // Available only when the setting reads exactly 0; otherwise legacyEnabled is cleared
            // below.
            boolean available = StepUtils.intSetting(0, context, null, StringResolver.decode("", "")) == 0;
            if (!available) {
                ModuleState.legacyEnabled = false;
                StringResolver.decode("", "");
                return available;
            }
            StringResolver.decode("", "");
            return available;
        }
        // If legacyEnabled is already false, this returns false with no feature or setting check.
        StringResolver.decode("", "");
        boolean featureFlag = StepUtils.widgetsFeatureFlag;
        return false;
    }

    /**
     * Calls StepUtils.intSetting with 1 for one of five module names, each case guarded by its own
     * ModuleState flag. Nothing happens if that flag is already false or the name matches no case.
     * A null module throws NullPointerException at hashCode.
     */
    public static void requestModuleLoad(Context context, String module) {
        // Throws NullPointerException for a null context.
        context.getClass();
        switch (module.hashCode()) {
            // As in the other string switches here, hashCode picks the case and equals confirms
            // it. A hash match with different text returns without effect.
            case -1734026425:
                if (module.equals(StringResolver.decode("", "")) && ModuleState.legacyEnabled) {
                    StringResolver.decode("", "");
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                    // Passes 1 where the availability checks pass null, using the module name
                    // itself as the setting name.
                    StepUtils.intSetting(0, context, 1, module);
                    return;
                }
                return;
            case -1323281532:
                if (module.equals(StringResolver.decode("", "")) && ModuleState.secondaryEnabled) {
                    StringResolver.decode("", "");
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                    StepUtils.intSetting(0, context, 1, module);
                    return;
                }
                return;
            case -213226429:
                // Guarded by abEnabled, which is why isModuleAvailable calls this before clearing
                // that flag.
                if (module.equals(StringResolver.decode("", "")) && ModuleState.abEnabled) {
                    StringResolver.decode("", "");
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                    StepUtils.intSetting(0, context, 1, module);
                    return;
                }
                return;
            case 690132066:
                // Guarded by standardEnabled, which isModuleAvailable reads here before clearing
                // it.
                if (module.equals(StringResolver.decode("", "")) && ModuleState.standardEnabled) {
                    StringResolver.decode("", "");
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                    StepUtils.intSetting(0, context, 1, module);
                    return;
                }
                return;
            case 1838927823:
                if (module.equals(StringResolver.decode("", "")) && ModuleState.tertiaryEnabled) {
                    StringResolver.decode("", "");
                    boolean featureFlag = StepUtils.widgetsFeatureFlag;
                    StepUtils.intSetting(0, context, 1, module);
                    return;
                }
                return;
            // Names outside the five cases are ignored.
            default:
                return;
        }
    }

    /** Whether the ad module of the screens is on (the language screen asks it under this name). */
    public static boolean isTrackingAllowed(Context context) {
        // Delegates without a check of its own, so it has the same side effects, including
        // clearing ModuleState flags and calling requestModuleLoad.
        return isModuleAvailable(context);
    }
}
