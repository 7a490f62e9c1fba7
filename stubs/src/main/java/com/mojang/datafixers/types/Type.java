// Stand-in for DataFixerUpper's Type: only the type, which BlockEntityType.Builder.build takes.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
