package app.inject;

import app.hilt.ActivityComponentManager;
import app.hilt.RetainedComponentManager;

import components.RetainedComponent;

import generated.GeneratedComponent;

public abstract class BaseFragmentComponent implements
        RetainedComponent,
        ActivityComponentManager.BuilderEntryPoint,
        RetainedComponentManager.LifecycleEntryPoint,
        GeneratedComponent {
}
