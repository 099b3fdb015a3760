/*
 * Checks validateComponentGraph. Components that provide a type and may need another pass when
 * acyclic. Two that need each other raise DependencyCycleException naming only those two. Two
 * providers of one type raise IllegalArgumentException.
 */
package app.util2

import app.components.Component
import app.components.Dependency
import app.components.DependencyCycleException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SystemUtils2Test {
    /**
     * Each test component provides one type and needs at most one; the remaining arguments are
     * fixed at 0.
     */
    private fun component(provides: Class<*>, needs: Class<*>?) =
        Component(setOf(provides), if (needs == null) emptySet() else setOf(Dependency(needs, 0, 0)), 0)

    @Test
    fun acyclicComponentsPassAndACycleIsReported() {
        SystemUtils2.validateComponentGraph(arrayListOf(component(String::class.java, null), component(Int::class.java, String::class.java)))
        val a = component(String::class.java, Int::class.java)
        val b = component(Int::class.java, String::class.java)
        val e = assertThrows(DependencyCycleException::class.java) {
            // The Long component lies outside the cycle, so it must not be reported.
            SystemUtils2.validateComponentGraph(arrayListOf(a, b, component(Long::class.java, null)))
        }
        assertEquals(setOf(a, b), e.componentsInCycle.toSet())
    }

    @Test
    fun twoProvidersOfOneTypeAreRejected() {
        assertThrows(IllegalArgumentException::class.java) {
            SystemUtils2.validateComponentGraph(arrayListOf(component(String::class.java, null), component(String::class.java, null)))
        }
    }
}
