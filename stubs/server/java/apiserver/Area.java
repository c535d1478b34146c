/*
 * Stand-in for the app's server (see ApiServer): one area of endpoints (accounts, profile, friends, ...).
 * Each area is a class in this package that registers its endpoints; Areas lists them.
 */
package apiserver;

interface Area {
    /** Registers this area's endpoints: r.on("lowercaselastpathsegment", req -> ...). */
    void register(Registry r);
}
