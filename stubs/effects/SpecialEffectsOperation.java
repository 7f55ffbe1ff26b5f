// Stand-in for a fragment special-effects operation (an R8-renamed library internal, not public under
// this name): only the members this app calls.
package effects;

public class SpecialEffectsOperation {
}
