/*
 * Inflates four generated view bindings by reflection and checks that every public field of each
 * one is filled. It then removes the view held by the last public field and calls bind on the
 * root, expecting the binding's missing-view error, which names that field's id.
 */
package calrevex.com.android.luniSolarCalendarPro.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * The four binding classes under test.
     */
    private static final Class<?>[] BINDINGS = {FragmentCompassBinding.class, FragmentDaytimesBinding.class,
            FragmentHomeBinding.class, SettingsActivityBinding.class};

    private static ViewBinding inflate(Class<?> binding) throws Exception {
        Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
        // The static inflate call gets a null receiver, no parent and no attach.
        return (ViewBinding) inflate.invoke(null, LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
    }

    @Test
    public void eachBindingFindsEveryViewOfItsLayout() throws Exception {
        for (Class<?> binding : BINDINGS) {
            ViewBinding bound = inflate(binding);
            for (Field field : binding.getFields()) {
                // A null field would mean the layout lacks the view that the binding expects.
                assertNotNull(binding.getSimpleName() + "." + field.getName(), field.get(bound));
            }
        }
    }

    @Test
    public void aLayoutMissingAViewIsReportedByItsId() throws Exception {
        for (Class<?> binding : BINDINGS) {
            ViewBinding bound = inflate(binding);
            Field[] fields = binding.getFields();
            View missing = (View) fields[fields.length - 1].get(bound);
            ((ViewGroup) missing.getParent()).removeView(missing);
            try {
                // Method.invoke wraps the binding's exception in InvocationTargetException, so the
                // message is read from its cause.
                binding.getMethod("bind", View.class).invoke(null, bound.getRoot());
                fail(binding.getSimpleName() + " bound a layout without " + fields[fields.length - 1].getName());
            } catch (InvocationTargetException e) {
                // The expected id is built from the field name, so each field must be named
                // exactly like its id.
                assertEquals("Missing required view with ID: calrevex.com.android.luniSolarCalendarPro:id/"
                        + fields[fields.length - 1].getName(), e.getCause().getMessage());
            }
        }
    }
}
