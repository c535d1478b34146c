/*
 * Stand-in for the app's server (see ApiServer): the list of endpoint areas. A new area is one more file in
 * this package implementing Area, plus one line here.
 */
package apiserver;

final class Areas {
    private Areas() {
    }

    static Area[] all() {
        return new Area[]{
                new Accounts(),
                new Profile(),
                new Activities(),
                new Friends(),
                new Groups(),
                new Circle(),
                new Exchange(),
                new Farm(),
        };
    }
}
