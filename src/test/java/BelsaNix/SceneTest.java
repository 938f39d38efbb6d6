package BelsaNix;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests: a fake GL2 and GLAutoDrawable, so that nothing needs a display or GL
 * natives, with every GL call kept as its name and arguments; and the static scene graph put
 * back as it was after each test.
 */
public abstract class SceneTest {

    protected static final List<String> calls = new ArrayList<>();

    protected static final GL2 gl = fake(GL2.class, (proxy, method, args) -> {
        if (method.getName().equals("getGL2")) {
            return proxy;
        }
        calls.add(method.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
        Class<?> type = method.getReturnType();
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    });

    protected static final GLAutoDrawable drawable = (GLAutoDrawable) Proxy.newProxyInstance(
            GLAutoDrawable.class.getClassLoader(), new Class<?>[] {GLAutoDrawable.class},
            (proxy, method, args) -> gl);

    /**
     * An instance of the interface whose every call goes to the handler, as with
     * java.lang.reflect.Proxy; GL2 has too many methods for a Proxy class's initialiser.
     */
    protected static <T> T fake(Class<T> type, InvocationHandler handler) {
        try {
            return type.cast(new ByteBuddy().subclass(Object.class).implement(type)
                    .method(ElementMatchers.isAbstract())
                    .intercept(InvocationHandlerAdapter.of(handler).withoutMethodCache())
                    .make().load(type.getClassLoader()).getLoaded().getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<GameObject> rootChildren;
    private List<GameObject> allObjects;

    @Before
    public void rememberScene() {
        calls.clear();
        rootChildren = new ArrayList<>(GameObject.ROOT.getChildren());
        allObjects = new ArrayList<>(GameObject.ALL_OBJECTS);
    }

    @After
    public void restoreScene() {
        GameObject.ROOT.getChildren().retainAll(rootChildren);
        GameObject.ALL_OBJECTS.retainAll(allObjects);
    }

    protected long count(String call) {
        return calls.stream().filter(c -> c.startsWith(call)).count();
    }
}
