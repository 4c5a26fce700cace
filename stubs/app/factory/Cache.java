// Stand-in for the SDK class app.factory.SingletonFactory builds.
package app.factory;

public final class Cache {
}
