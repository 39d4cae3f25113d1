// Part of the stand-in for Realm's annotation processor: the ProxyInterface of a model, its realmGet$/realmSet$ pair per field.
package io.realm.processor;

final class InterfaceWriter {
    private final RealmProcessor.Model model;

    InterfaceWriter(RealmProcessor.Model model) {
        this.model = model;
    }

    String source() {
        Code code = new Code().set("I", model.interfaceName);
        code.add("package io.realm;", "", "public interface {I} {");
        for (RealmProcessor.Field field : model.fields) {
            code.set("f", field.name).set("T", field.javaType);
            code.add("    public {T} realmGet${f}();", "    public void realmSet${f}({T} value);");
        }
        return code.add("}").toString();
    }
}
