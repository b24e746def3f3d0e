// Stand-in for DFU's RecordCodecBuilder (not the real library): groups the fields of a record codec.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, List<RecordCodecBuilder<O, ?>>> builder) {
        List<RecordCodecBuilder<O, ?>> fields = builder.apply(new Instance<>());
        // Unlike DFU, whose create gives a working codec, this one cannot encode or decode; only
        // toString lists the field names.
        return new Codec<>() {
            @Override
            public String toString() {
                return "RecordCodec" + fields.stream().map(f -> f.field().name()).toList();
            }
        };
    }

    public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7);
    }

    public static final class Instance<O> {
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) {
            return new P2<>(List.of(f1, f2));
        }

        public <T1, T2, T3, T4, T5, T6, T7> P7<O, T1, T2, T3, T4, T5, T6, T7> group(
                RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3,
                RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6,
                RecordCodecBuilder<O, T7> f7) {
            return new P7<>(List.of(f1, f2, f3, f4, f5, f6, f7));
        }
    }

    public record P2<O, T1, T2>(List<RecordCodecBuilder<O, ?>> fields) {
        /**
         * Ignores the constructor, which DFU's apply uses to build decoded values.
         */
        public List<RecordCodecBuilder<O, ?>> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
            return fields;
        }
    }

    public record P7<O, T1, T2, T3, T4, T5, T6, T7>(List<RecordCodecBuilder<O, ?>> fields) {
        public List<RecordCodecBuilder<O, ?>> apply(Instance<O> instance,
                                                   Function7<T1, T2, T3, T4, T5, T6, T7, O> constructor) {
            return fields;
        }
    }
}
