// Stands in for Realm's annotation processor (io.realm:realm-annotations-processor): for each model class (a class that extends
// io.realm.RealmObject) it writes io.realm.<package_with_underscores>_<Name>RealmProxyInterface and, unless the sources
// (option realm.sources) hold it, the proxy io.realm.<...>_<Name>RealmProxy in the form of the proxies that src/main/java holds.
package io.realm.processor;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedOptions;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;

/**
 * Writes only the proxy interface and, where the sources lack it, the proxy, unlike Realm's
 * processor, which also writes the DefaultRealmModuleMediator that Realm here loads by name.
 */
@SupportedAnnotationTypes("*")
@SupportedOptions(RealmProcessor.SOURCES_OPTION)
public class RealmProcessor extends AbstractProcessor {
    static final String SOURCES_OPTION = "realm.sources";

    private final Set<String> done = new HashSet<String>();

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
        for (Element element : round.getRootElements()) {
            if (element.getKind() != ElementKind.CLASS || element.getModifiers().contains(Modifier.ABSTRACT)) {
                continue;
            }
            TypeElement type = (TypeElement) element;
            String packageName = processingEnv.getElementUtils().getPackageOf(type).getQualifiedName().toString();
            if (packageName.equals("io.realm") || packageName.startsWith("io.realm.") || !isModel(type)
                    || !done.add(type.getQualifiedName().toString())) {
                continue;
            }
            Model model = readModel(type);
            if (model == null) {
                continue;
            }
            write(model.interfaceName, new InterfaceWriter(model).source(), type);
            if (!proxyInSources(model)) {
                write(model.proxyName, new ProxyWriter(model).source(), type);
            }
        }
        return false;
    }

    private boolean isModel(TypeElement type) {
        TypeMirror parent = type.getSuperclass();
        while (parent.getKind() == TypeKind.DECLARED) {
            TypeElement parentElement = (TypeElement) ((DeclaredType) parent).asElement();
            if (parentElement.getQualifiedName().contentEquals("io.realm.RealmObject")) {
                return true;
            }
            parent = parentElement.getSuperclass();
        }
        return false;
    }

    private boolean proxyInSources(Model model) {
        String sources = processingEnv.getOptions().get(SOURCES_OPTION);
        // Without the realm.sources option this reports an error, which fails the compilation,
        // unlike Realm's processor, which takes no such option.
        if (sources == null) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "RealmProcessor needs -A" + SOURCES_OPTION + "=<source folder>");
            return true;
        }
        return new File(sources, "io/realm/" + model.proxyName + ".java").isFile();
    }

    /** Every field but static, transient and @Ignore ones, in declaration order. */
    private Model readModel(TypeElement type) {
        Model model = new Model(type.getQualifiedName().toString(), type.getSimpleName().toString());
        boolean ok = true;
        for (VariableElement variable : ElementFilter.fieldsIn(type.getEnclosedElements())) {
            Set<Modifier> modifiers = variable.getModifiers();
            if (modifiers.contains(Modifier.STATIC) || modifiers.contains(Modifier.TRANSIENT) || has(variable, "Ignore")) {
                continue;
            }
            Field field = readField(variable);
            if (field == null) {
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                        "Realm: unsupported type " + variable.asType() + " of field " + variable.getSimpleName(), variable);
                ok = false;
                continue;
            }
            if (field.primaryKey) {
                model.primaryKey = field;
            }
            model.fields.add(field);
        }
        return ok ? model : null;
    }

    private Field readField(VariableElement variable) {
        TypeMirror type = variable.asType();
        Field field = new Field(variable.getSimpleName().toString(), type.toString());
        field.primaryKey = has(variable, "PrimaryKey");
        field.indexed = has(variable, "Index");
        field.required = type.getKind().isPrimitive() || has(variable, "Required");
        switch (type.getKind()) {
            case BOOLEAN:
                return field.as(Kind.BOOLEAN, "");
            case INT:
            case SHORT:
            case BYTE:
                return field.as(Kind.INTEGER, "(" + type + ") ");
            case LONG:
                return field.as(Kind.INTEGER, "");
            case FLOAT:
                return field.as(Kind.FLOAT, "");
            case DOUBLE:
                return field.as(Kind.DOUBLE, "");
            case DECLARED:
                break;
            // Arrays land here and give null, so a byte[] field is reported as unsupported, unlike
            // Realm, which stores byte[] fields.
            default:
                return null;
        }
        TypeElement element = (TypeElement) ((DeclaredType) type).asElement();
        switch (element.getQualifiedName().toString()) {
            case "java.lang.String":
                return field.as(Kind.STRING, "");
            case "java.lang.Boolean":
                return field.as(Kind.BOOLEAN, "");
            case "java.lang.Integer":
                return field.as(Kind.INTEGER, "(int) ");
            case "java.lang.Short":
                return field.as(Kind.INTEGER, "(short) ");
            case "java.lang.Byte":
                return field.as(Kind.INTEGER, "(byte) ");
            case "java.lang.Long":
                return field.as(Kind.INTEGER, "");
            case "java.lang.Float":
                return field.as(Kind.FLOAT, "");
            case "java.lang.Double":
                return field.as(Kind.DOUBLE, "");
            case "java.util.Date":
                return field.as(Kind.DATE, "");
            case "io.realm.RealmList":
                List<? extends TypeMirror> arguments = ((DeclaredType) type).getTypeArguments();
                if (arguments.size() != 1 || arguments.get(0).getKind() != TypeKind.DECLARED) {
                    return null;
                }
                TypeElement item = (TypeElement) ((DeclaredType) arguments.get(0)).asElement();
                if (item.getQualifiedName().contentEquals("java.lang.String")) {
                    field.required = false;
                    return field.as(Kind.STRING_LIST, "");
                }
                return isModel(item) ? field.linking(Kind.LIST, item) : null;
            default:
                return isModel(element) ? field.linking(Kind.OBJECT, element) : null;
        }
    }

    private static boolean has(Element element, String realmAnnotation) {
        for (AnnotationMirror mirror : element.getAnnotationMirrors()) {
            TypeElement annotation = (TypeElement) mirror.getAnnotationType().asElement();
            if (annotation.getQualifiedName().contentEquals("io.realm.annotations." + realmAnnotation)) {
                return true;
            }
        }
        return false;
    }

    private void write(String simpleName, String source, TypeElement origin) {
        try (Writer writer = processingEnv.getFiler().createSourceFile("io.realm." + simpleName, origin).openWriter()) {
            writer.write(source);
        } catch (IOException e) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "Realm: cannot write " + simpleName + ": " + e, origin);
        }
    }

    enum Kind {
        STRING("String", "STRING"),
        BOOLEAN("Boolean", "BOOLEAN"),
        INTEGER("Long", "INTEGER"),
        FLOAT("Float", "FLOAT"),
        DOUBLE("Double", "DOUBLE"),
        DATE("Date", "DATE"),
        OBJECT(null, "OBJECT"),
        LIST(null, "LIST"),
        STRING_LIST(null, "STRING_LIST");

        /** The Row/Table accessor suffix (getString, setLong...) of a plain value column. */
        final String accessor;
        final String fieldType;

        Kind(String accessor, String fieldType) {
            this.accessor = accessor;
            this.fieldType = fieldType;
        }
    }

    static final class Field {
        final String name;
        final String javaType;
        Kind kind;
        /** What turns the row's long into the field's integer type, e.g. "(int) ". */
        String cast = "";
        boolean required;
        boolean primaryKey;
        boolean indexed;
        /** For OBJECT and LIST: the linked model's class, table name and proxy. */
        String target;
        String targetTable;
        String targetProxy;

        Field(String name, String javaType) {
            this.name = name;
            this.javaType = javaType;
        }

        Field as(Kind kind, String cast) {
            this.kind = kind;
            this.cast = cast;
            return this;
        }

        Field linking(Kind kind, TypeElement model) {
            this.kind = kind;
            this.target = model.getQualifiedName().toString();
            this.targetTable = model.getSimpleName().toString();
            this.targetProxy = proxyName(target);
            this.required = false;
            return this;
        }

        boolean primitive() {
            return !javaType.contains(".");
        }

        boolean plainValue() {
            return kind.accessor != null;
        }
    }

    static final class Model {
        final String className;
        final String simpleName;
        final String interfaceName;
        final String proxyName;
        final List<Field> fields = new ArrayList<Field>();
        Field primaryKey;

        Model(String className, String simpleName) {
            this.className = className;
            this.simpleName = simpleName;
            this.proxyName = proxyName(className);
            this.interfaceName = proxyName + "Interface";
        }
    }

    static String proxyName(String className) {
        return className.replace('.', '_') + "RealmProxy";
    }
}
