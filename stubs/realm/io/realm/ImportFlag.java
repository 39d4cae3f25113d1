// Stands in for Realm's io.realm.ImportFlag: the options of copyToRealm; the code passes none.
package io.realm;

/**
 * Has no constants, unlike Realm's ImportFlag, which defines CHECK_SAME_VALUES_BEFORE_SET.
 */
public enum ImportFlag {
}
