package com.solrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.MissingDependencyException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The components runtime: components built lazily from their dependencies, events held until start.
 */
public class ComponentRuntimeTest {
    static final class Config {
    }

    static final class Engine {
        final Config config;

        Engine(Config config) {
            this.config = config;
        }
    }

    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private static ValueChecker<Engine> engineComponent() {
        Set<Class<? super Engine>> provided = new HashSet<>();
        provided.add(Engine.class);
        Set<Dependency> dependencies = new HashSet<>();
        dependencies.add(Dependency.required(Config.class));
        return new ValueChecker<Engine>(provided, dependencies, 0, new ComponentFactory<Engine>() {
            @Override
            public Engine map(InstanceProvider container) {
                return new Engine(container.getService(Config.class));
            }
        }, new HashSet<Class<?>>());
    }

    private static ComponentRuntime runtime(final ValueChecker<?>... components) {
        ComponentRegistrar registrar = new ComponentRegistrar() {
            @Override
            public List<ValueChecker<?>> getComponents() {
                return Arrays.<ValueChecker<?>>asList(components);
            }
        };
        return new ComponentRuntime(DIRECT, Collections.singletonList(registrar));
    }

    @Test
    public void componentIsBuiltOnceFromItsDependencies() {
        Config config = new Config();
        ComponentRuntime runtime = runtime(engineComponent(), ValueChecker.of(config, Config.class));

        Engine engine = runtime.get(Engine.class);

        assertSame(config, engine.config);
        assertSame(engine, runtime.get(Engine.class));
    }

    @Test(expected = MissingDependencyException.class)
    public void missingRequiredDependencyFailsAtConstruction() {
        runtime(engineComponent());
    }

    @Test
    public void eventsPublishedBeforeStartAreDeliveredAtStart() {
        ComponentRuntime runtime = runtime(ValueChecker.of(new Config(), Config.class));
        final List<Object> received = new ArrayList<>();
        runtime.get(EventPublisher.class).subscribe(String.class, new OnResultListener<String>() {
            @Override
            public void onResult(ResultSink<String> event) {
                received.add(event.getPayload());
            }
        });
        EventBus bus = runtime.get(EventBus.class);

        bus.publish(new ResultSink<String>(String.class, "first"));
        bus.publish(new ResultSink<Integer>(Integer.class, 2));
        assertTrue(received.isEmpty());

        runtime.initializeEagerComponents(true);
        bus.publish(new ResultSink<String>(String.class, "second"));
        assertEquals(Arrays.<Object>asList("first", "second"), received);
    }
}
