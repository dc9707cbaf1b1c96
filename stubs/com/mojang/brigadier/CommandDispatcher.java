// Stand-in for Brigadier's CommandDispatcher: where a server registers its commands (none are called here).
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
