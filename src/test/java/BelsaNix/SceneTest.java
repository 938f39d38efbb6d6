package BelsaNix;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.MethodDelegation;
import net.bytebuddy.implementation.bind.annotation.AllArguments;
import net.bytebuddy.implementation.bind.annotation.Origin;
import net.bytebuddy.implementation.bind.annotation.RuntimeType;
import net.bytebuddy.implementation.bind.annotation.StubValue;
import net.bytebuddy.implementation.bind.annotation.This;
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

    protected static final GL2 gl = fake(GL2.class, (self, name, args) -> {
        if (name.equals("getGL2")) {
            return self;
        }
        calls.add(name + Arrays.deepToString(args));
        return null;
    });

    protected static final GLAutoDrawable drawable = (GLAutoDrawable) Proxy.newProxyInstance(
            GLAutoDrawable.class.getClassLoader(), new Class<?>[] {GLAutoDrawable.class},
            (proxy, method, args) -> gl);

    /** What a fake does with a call; null stands for the return type's default value. */
    protected interface Call {
        Object answer(Object self, String name, Object[] args);
    }

    /**
     * An instance of the interface whose every call goes to call. GL2 has too many methods for
     * java.lang.reflect.Proxy, whose class initialiser would look them all up.
     */
    protected static <T> T fake(Class<T> type, Call call) {
        try {
            return type.cast(new ByteBuddy().subclass(Object.class).implement(type)
                    .method(ElementMatchers.isAbstract())
                    .intercept(MethodDelegation.to(new Dispatcher(call)))
                    .make().load(type.getClassLoader()).getLoaded().getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Dispatcher {
        private final Call call;

        Dispatcher(Call call) {
            this.call = call;
        }

        @RuntimeType
        public Object intercept(@This Object self, @Origin String method, @AllArguments Object[] args,
                                @StubValue Object stub) {
            // method is the signature, as in "public abstract void javax.media.opengl.GL2.glEnd()".
            int open = method.indexOf('(');
            Object answer = call.answer(self, method.substring(method.lastIndexOf('.', open) + 1, open), args);
            return answer == null ? stub : answer;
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
